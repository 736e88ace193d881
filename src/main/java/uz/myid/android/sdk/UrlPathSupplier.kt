/*
 * Returns the URL path, from the first '/' after the scheme up to any '?' or '#', or an empty
 * string when there are no segments or no path.
 */
package uz.myid.android.sdk

class UrlPathSupplier(
    segments: ArrayList<String>,
    val parsedUrl: ParsedUrl,
) : () -> String {

    val segments: List<String> = segments

    override fun invoke(): String {
        if (segments.isEmpty()) return ""

        // The path starts at the first '/' after "scheme://"
        val start = parsedUrl.urlString.indexOf('/', parsedUrl.protocol.name.length + 3)
        if (start == -1) return ""

        val raw = parsedUrl.urlString
        val queryIdx = raw.indexOfAny(charArrayOf('?', '#'), start)
        return if (queryIdx == -1) raw.substring(start) else raw.substring(start, queryIdx)
    }
}
