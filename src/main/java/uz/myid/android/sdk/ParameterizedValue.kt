/*
 * Holds a header-style value with name=value parameters and renders it as text. For example,
 * content text/plain with charset=utf-8 becomes text/plain; charset=utf-8.
 */
package uz.myid.android.sdk

abstract class ParameterizedValue(
    @JvmField val content: String,
    @JvmField val parameters: List<HeaderParam>
) {

    override fun toString(): String {
        if (parameters.isNotEmpty()) {
            // Calculate initial capacity: content + calculated size of parameters.
            val initialCapacity: Int = content.length + parameters.sumOf {
                // 2 for "; ", 1 for "="
                it.name.length + it.value.length + 3
            }

            // With content of 10 chars and one parameter of name 7 and value 5, the capacity is 10
            // + 7 + 5 + 3 = 25.
            return StringBuilder(initialCapacity).apply {
                append(content)
                parameters.forEach { headerParam ->
                    append("; ")
                    append(headerParam.name)
                    append("=")
                    val value = headerParam.value
                    // Escaped values can be longer than the estimate, in which case StringBuilder
                    // grows past its initial capacity.
                    if (HeaderValueEscaper.needsEscaping(value)) {
                        append(HeaderValueEscaper.escape(value))
                    } else {
                        append(value)
                    }
                }
            }.toString()
        } else {
            // no parameters: just return the content
            return content
        }
    }
}
