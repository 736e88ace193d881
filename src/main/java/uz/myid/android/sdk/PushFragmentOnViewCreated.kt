/*
 * Collects the fragment view model's push list flow. On each emission it hides the progress view
 * and appends the new items to the push adapter's current list, so earlier items stay shown.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.notifications.model.PushObject

class PushFragmentOnViewCreated(private val fragment: PushFragment) {

    class PushListCollector(private val fragment: PushFragment) : ValueCollector<List<PushObject>?> {

        override suspend fun emit(value: List<PushObject>?) {
            // 8 is View.GONE.
            fragment.binding().progressView.setVisibility(8)
            val cardsAdapter = fragment.pushAdapter.value
            // The differ's current list is read-only, so it is copied before appending. A null
            // emission appends nothing, but the list is still resubmitted.
            val mutableList = ArrayList(cardsAdapter.differ.currentList)
            mutableList.addAll(value.orEmpty())
            cardsAdapter.submitList(mutableList)
        }
    }

    suspend fun run() {
        val fragment = this.fragment
        fragment.viewModel().pushes.collect(PushListCollector(fragment))
    }
}
