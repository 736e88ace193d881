/*
 * Replaces the fragment's home list with the given homes, rebuilds the container by binding each
 * home, then posts the same list to the view model.
 */
package uz.myid.android.sdk

class HomesListUpdater(
    val fragment: HomesListFragment
) : (ArrayList<HomeDto>) -> Unit {
    override fun invoke(homes: ArrayList<HomeDto>) {
        fragment.homeItems.clear()
        val items = fragment.homeItems
        items.addAll(homes)
        // Old views are removed first so each home appears once.
        fragment.getBinding().homesContainer.removeAllViews()
        for (home in items) {
            HomesListFragment.bindHomeItem(fragment, home)
        }

        fragment.getViewModel().homes.post(homes)
    }
}
