package uz.myid.android.sdk

class HeadersReader(
    val source: LineSource
) {
    // remaining number of characters allowed for all header lines
    var headerLimit = 256 * 1024L

    fun readHeaders(): Headers2 {
        val builder = Headers2.Builder()
        // parse the result headers until the first blank line
        while (true) {
            // Each read is bounded by what is left of the total budget, shared across all header
            // lines.
            val line = source.readLine(headerLimit)
            headerLimit -= line.length
            // The blank line ending the header block also ends parsing; it is not added.
            if (line.isEmpty()) break
            buildMap(line).apply { builder.add(first, second) }

        }
        return builder.build()
    }

    private fun buildMap(line: String): Pair<String, String> {
        // Searching from index 1 lets a line starting with ':' keep that colon as part of its
        // name, like the HTTP/2 pseudo-headers.
        val index = line.indexOf(':', 1)
        return if (index != -1) {
            line.substring(0, index) to line.substring(index + 1)
        } else if (line[0] == ':') {
            ("" to line.substring(1)) // Empty header name.
        } else {
            ("" to line) // No header name.
        }
    }
}
