/*
 * Ignores a null item; otherwise it dismisses the fragment's lifecycleHelper and then binds the
 * home item.
 */
package uz.myid.android.sdk

internal class DismissDialogAction2(
    private val fragment: HomesListFragment
) : Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        val homeItem = item as HomeDto?
        if (homeItem != null) {
            fragment.lifecycleHelper.dismiss()
            bindHomeItem(fragment, homeItem)
        }
    }
}
