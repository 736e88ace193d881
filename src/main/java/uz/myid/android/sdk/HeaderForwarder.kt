/*
 * Passes each header to a delegate: Content-Length and Content-Type are dropped, names in
 * ForwardedHeaders.names are sent once per value, and other headers are sent once with their
 * values joined.
 */
package uz.myid.android.sdk

internal class HeaderForwarder(
    private val delegate: MultiCaseFunction2,
) : Function2<String, List<String>, Unit> {
    override fun invoke(key: String, values: List<String>) {
        when {
            "Content-Length" == key -> Unit
            "Content-Type" == key -> Unit
            else -> {
                if (key in ForwardedHeaders.names) {
                    for (value in values) {
                        delegate(key, value)
                    }
                } else {
                    // Cookie values a=1 and b=2 become "a=1; b=2"; other headers join with a bare
                    // comma.
                    val separator = when (key) {
                        "Cookie" -> "; "
                        else -> ","
                    }
                    val combinedValue = values.joinToString(separator)
                    delegate(key, combinedValue)
                }
            }
        }
    }
}
