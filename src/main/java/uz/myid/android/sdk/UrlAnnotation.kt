/*
 * Deprecated data class that holds one url string.
 */
package uz.myid.android.sdk

@Deprecated("")
data class UrlAnnotation(
    val url: String,
)
