/*
 * Four integer edges of a view; ZERO is a shared instance with all four edges at zero.
 */
package uz.myid.android.sdk

data class ViewDimensions(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
) {
    companion object {
        val ZERO = ViewDimensions(
            left = 0,
            top = 0,
            right = 0,
            bottom = 0,
        )
    }
}
