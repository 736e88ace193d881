/*
 * Submits each PagingData it receives to the fragment's paging adapter, bound to the fragment's
 * lifecycle. Nothing happens while the adapter is null, and a null PagingData throws once an
 * adapter exists.
 */
package uz.myid.android.sdk

class ViewStateObserver(private val fragment: CardToCardFragment) : Function1<PagingData<Any>?, Unit> {
        override fun invoke(pagingData: PagingData<Any>?) {
            fragment.pagingAdapter?.let { adapter ->
                val lifecycle = fragment.lifecycle
                adapter.submitData(lifecycle, pagingData!!)
            }

        }
    }
