/*
 * Refreshes the owning HistoryFragment when the callback reports an error; success does nothing.
 */
package uz.myid.android.sdk

class SearchTextListener(private val owner: HistoryFragment) : StatusCallback {
    override fun onSuccess() = Unit

    override fun onError(text: String) {
        HistoryFragment.refresh(owner)
    }
}
