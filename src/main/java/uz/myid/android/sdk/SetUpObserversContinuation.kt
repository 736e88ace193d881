/*
 * Collects the view model's loading flow. Each true value opens NextStepFragment on the hosting
 * activity's fragment manager, and false is ignored.
 */
package uz.myid.android.sdk

suspend fun RemoteIdentificationFragment.setUpObservers() {
    // This suspends for as long as the flow keeps emitting.
    viewModel.loading.collect(NavigateOnSuccessCollector(this))
}

class NavigateOnSuccessCollector(
    val fragment: RemoteIdentificationFragment
) : ValueCollector<Boolean> {

    /**
     * Every true emission opens another NextStepFragment. requireActivity throws if the fragment
     * is detached.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            val fm = fragment.requireActivity().supportFragmentManager
            openFragment(fm, NextStepFragment(), true, true)
        }
    }
}
