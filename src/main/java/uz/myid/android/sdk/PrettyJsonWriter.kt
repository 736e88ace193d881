/*
 * JSON writer that indents nested blocks: beginBlock and endBlock raise and lower a depth counter,
 * and newlineAndIndent writes a newline followed by the configured indent string once per level.
 */
package uz.myid.android.sdk

internal class PrettyJsonWriter(
    writer: JsonSink,
    private val jsonConfig: JsonFormat
) : JsonWriterBase(writer) {

    private var indentLevel = 0

    override fun beginBlock() {
        needsComma = true
        indentLevel++
    }

    override fun writeSpace() {
        writeChar(' ')
    }

    override fun newlineAndIndent() {
        needsComma = false
        write("\n")
        // Example: at depth 2, a two-space indent string gives four spaces; calls to beginBlock
        // and endBlock must pair, or the depth drifts.
        repeat(indentLevel) {
            write(jsonConfig.config.indentString)
        }
    }

    override fun endBlock() {
        indentLevel--
    }
}
