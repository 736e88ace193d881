package uz.myid.android.sdk

internal data class HeaderValue(
    val value: String,
    val params: List<HeaderParam>
) {
    /**
     * A missing or non-numeric "q" yields null and throws nothing.
     */
    init {
        // The "q" parameter is parsed, but the result is not kept
        params.firstOrNull { it.name == "q" }?.value?.toDoubleOrNull()
    }
}
