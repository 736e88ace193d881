package uz.myid.android.sdk

/** Reads the rows of one machine-readable zone layout. */
interface LinesParser {
    @Throws(MrzParseException::class)
    fun parse(lines: List<String>, opt: MrzOptions): Mrz
}
