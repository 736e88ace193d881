/*
 * Returns the paging total minus the loaded count as a Float, reading both from the holder on each
 * call.
 */
package uz.myid.android.sdk

internal class PageScrollFraction(
    private val holder: PagingInfoHolder,
) : () -> Float {
    override fun invoke(): Float {
        // Example: a total of 50 with 20 loaded gives 30.0.
        return (holder.pagingInfo.total() - holder.pagingInfo.loaded()).toFloat()
    }
}
