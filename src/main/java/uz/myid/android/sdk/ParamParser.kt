package uz.myid.android.sdk

/**
 * Parser for a header value list.
 *
 * Rules:
 *   Values are separated by commas `,`; each value may carry parameters after `;`,
 *   either as a bare `key` or as `key=value`.
 *   Names and unquoted values are trimmed.
 *   Values may be in quotes `"`; inside quotes `\` escapes the next character.
 */
internal object ParamParser {

    /**
     * Example: `a; b=1, c` gives HeaderValue("a", [b=1]) and HeaderValue("c", []). An empty string
     * gives an empty list. A trailing comma adds nothing, but `a,,b` yields an empty middle value.
     */
    fun parseParams(string: String): List<HeaderValue> {
        // These lists are lazy so that inputs with no values or no params return emptyList()
        // without allocating.
        val output = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderValue>() }

        var start = 0

        while (start <= string.lastIndex) {
            // New header value
            val params = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderParam>() }
            var nameEndIndex: Int? = null
            var i = start

            // Accumulate header value parameters separated by `;`
            loop@ while (i <= string.lastIndex) {
                when (string[i]) {
                    ';' -> {
                        // When encountered first time, remember the end of header value name
                        if (nameEndIndex == null) {
                            // Only the first `;` ends the value name; later `;` characters
                            // separate params.
                            nameEndIndex = i
                        }
                        i++
                        val keyStartIndex = i
                        var keyEndIndex = keyStartIndex
                        while (keyEndIndex <= string.lastIndex) {
                            when (string[keyEndIndex]) {
                                ';', ',' -> {
                                    // A key with no `=` is stored with an empty value. The index
                                    // is left on the delimiter so the outer loop handles it.
                                    addParam(params, string, keyStartIndex, keyEndIndex, value = "")
                                    i = keyEndIndex
                                    continue@loop
                                }
                                '=' -> {
                                    val valueStartIndex = keyEndIndex + 1
                                    val (newIndex, value) = pairFor(keyEndIndex, valueStartIndex, string)
                                    addParam(params, string, keyStartIndex, keyEndIndex, value)
                                    // newIndex points at the delimiter after the value, or past
                                    // the end of the string. The outer loop's i++ is skipped by
                                    // continue, so the delimiter itself is examined next.
                                    i = newIndex
                                    continue@loop
                                }
                            }
                            keyEndIndex++
                        }
                        // At this point we reached the end of string, but are still inside a key
                        addParam(params, string, keyStartIndex, keyEndIndex, value = "")
                        i = keyEndIndex
                        continue@loop
                    }

                    ',' -> {
                        // The name runs up to the first `;` if there was one, otherwise up to this
                        // comma.
                        output.value.add(
                            HeaderValue(
                                value = string.substringTrimmed(start, nameEndIndex ?: i),
                                params = params.takeIf { it.isInitialized() }?.value ?: emptyList(),
                            )
                        )
                        break@loop
                    }
                }
                i++
            }

            // This is reached only when no comma ended the segment, so the last value is added
            // here. A comma-terminated value was already added inside the loop.
            if (i > string.lastIndex) {
                output.value.add(
                    HeaderValue(
                        value = string.substringTrimmed(start, nameEndIndex ?: i),
                        params = params.takeIf { it.isInitialized() }?.value ?: emptyList(),
                    )
                )
            }

            // Resume processing after the comma
            start = i + 1
        }

        return output.takeIf { it.isInitialized() }?.value ?: emptyList()
    }

    private fun pairFor(keyEndIndex: Int, valueStartIndex: Int, string: String): Pair<Int, String> {
        // `key=` at the very end of the string gives an empty value.
        if (string.length == valueStartIndex) return valueStartIndex to ""

        // Opening quote `"` detected - read until the closing one `"`
        if (string[valueStartIndex] == '"') {
            // Reading starts just after the opening quote.
            var i = keyEndIndex + 2
            val sb = StringBuilder()
            while (i <= string.lastIndex) {
                val char = string[i]

                // Closing quote detected, finish processing parameter value
                // If followed by spaces, should be either at the end of string or followed by `;` (start of next param)
                if (char == '"') {
                    val restIndex = checkVoids(string, startIndex = i + 1)
                    // A quote counts as closing only when spaces and then the end of the string or
                    // `;` follow it. Any other quote is kept as part of the value.
                    if (restIndex == string.length || string[restIndex] == ';')
                        return i + 1 to sb.toString()
                }

                // Characters can be escaped with `\`, add as is
                when {
                    char == '\\' && i < string.lastIndex - 2 -> {
                        sb.append(string[i + 1])
                        i++
                    }
                    else -> sb.append(char)
                }
                i++
            }
            // Reached end of string, but last `"` wasn't found
            return i to "\"$sb"
        }

        // Parameter value is not quoted - read as is
        var i = valueStartIndex
        while (i <= string.lastIndex) {
            when (string[i]) {
                ',', ';' -> return i to string.substringTrimmed(valueStartIndex, i)
            }
            i++
        }
        return i to string.substringTrimmed(valueStartIndex, i) // Reached end of string, finish
    }

    /**
     * Returns the index of the first non-space character at or after startIndex, or the string
     * length if there is none. Only ' ' is skipped; other whitespace is not.
     */
    private fun checkVoids(string: String, startIndex: Int): Int {
        var i = startIndex
        while (i < string.length) {
            when (string[i]) {
                ' ' -> { i++; continue }
                else -> return i
            }
        }
        return i
    }

    fun addParam(
        params: Lazy<ArrayList<HeaderParam>>,
        string: String,
        keyStartIndex: Int,
        keyEndIndex: Int,
        value: String,
    ) {
        val key = string.substringTrimmed(keyStartIndex, keyEndIndex)
        // A blank key, as in `a;;b` or `a; =1`, is dropped, but its value has still been consumed.
        if (key.isEmpty()) return
        params.value.add(HeaderParam(name = key, value = value))
    }

    fun String.substringTrimmed(start: Int, end: Int): String {
        return substring(start, end).trim()
    }
}
