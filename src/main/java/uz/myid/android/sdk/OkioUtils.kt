package uz.myid.android.sdk

import okio.Buffer

object OkioUtils {
    @JvmField
    val HEX_DIGITS = "0123456789abcdef".toByteArray()

    @JvmStatic
    fun Buffer.readUtf8Line(newline: Long): String {
        return when {
            // A '\r' just before the '\n' is dropped too, so "ab\r\n" with newline 3 yields "ab"
            // and consumes 4 bytes.
            newline > 0 && getByte(newline - 1) == '\r'.code.toByte() -> {
                // Read everything until '\r\n', then skip the '\r\n'.
                val result = readString(newline - 1, Charsets.UTF_8)
                skip(2)
                result
            }

            else -> {
                // Read everything until '\n', which may be nothing.
                val result = readString(newline, Charsets.UTF_8)
                skip(1)
                result
            }
        }
    }

    /**
     * Matches the buffered bytes against the option trie without consuming them; returns the
     * option index, -1 for no match, or -2 when more input could decide it.
     */
    @JvmStatic
    fun Buffer.select(options: Options, selectTruncated: Boolean): Int {
        // Without any data there is nothing to match: -2 asks for more input, -1 means no match.
        val head = this.head ?: return if (selectTruncated) -2 else -1

        var segment: Segment? = head
        var data = head.data
        var pos = head.pos
        var limit = head.limit

        val trie = options.trie
        var triePos = 0

        // Index of the longest option that matched a prefix of the input so far.
        var prefixIndex = -1

        // Each trie node starts with two ints: scan length or select count, then the index of an
        // option ending here or -1.
        navigateTrie@ while (true) {
            val scanOrSelect = trie[triePos++]
            val possiblePrefixIndex = trie[triePos++]
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex
            }

            val nextStep: Int

            if (segment == null) {
                break@navigateTrie
            } else if (scanOrSelect < 0) {
                // Scan: each of the next -scanOrSelect bytes must match in order.
                val trieLimit = triePos - scanOrSelect
                while (true) {
                    val byte = data[pos++].toInt() and 0xff
                    if (byte != trie[triePos++]) return prefixIndex
                    val scanComplete = triePos == trieLimit

                    // Move on to the next segment once this one is used up.
                    if (pos == limit) {
                        // Segments form a circular list, so next is never null while data remains.
                        segment = segment!!.next!!
                        pos = segment.pos
                        limit = segment.limit
                        data = segment.data
                        // Wrapping back to head means all buffered bytes were read.
                        if (segment === head) {
                            // A scan cut short by the end of the data cannot be completed, so fall
                            // through to the truncated result.
                            if (!scanComplete) break@navigateTrie
                            segment = null
                        }
                    }

                    if (scanComplete) {
                        nextStep = trie[triePos]
                        break
                    }
                }
            } else {
                // Select: the next byte must equal one of scanOrSelect choices.
                val byte = data[pos++].toInt() and 0xff
                // Select layout is scanOrSelect sorted bytes followed by scanOrSelect matching
                // next steps.
                val selectLimit = triePos + scanOrSelect
                while (true) {
                    // No choice matched this byte, so the longest earlier prefix wins.
                    if (triePos == selectLimit) return prefixIndex
                    if (byte == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect]
                        break
                    }
                    triePos++
                }

                if (pos == limit) {
                    segment = segment.next!!
                    pos = segment.pos
                    limit = segment.limit
                    data = segment.data
                    if (segment === head) {
                        segment = null
                    }
                }
            }

            // A non-negative step is the matched option; a negative one points back into the trie.
            if (nextStep >= 0) return nextStep
            // Negative steps are negated trie offsets of the next node.
            triePos = -nextStep
        }

        // The input ran out before a whole option was matched.
        if (selectTruncated) return -2
        // Without truncation, the best full option seen on the way is returned, or -1.
        return prefixIndex
    }

}
