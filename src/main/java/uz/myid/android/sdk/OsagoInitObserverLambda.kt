/*
 * Logs the adapter's item count before the new page is submitted, then hands that page to the
 * fragment's adapter.
 */
package uz.myid.android.sdk

internal class OsagoInitObserverLambda(
    private val fragment: OsagoFragment,
) {
    suspend operator fun invoke(pagingData: PageData) {
        val itemCount = fragment.adapter.itemCount
        Log2.log("Page data: $pagingData, list: $itemCount")
        fragment.adapter.submitPageData(pagingData)
    }
}
