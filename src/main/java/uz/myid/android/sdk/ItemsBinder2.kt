/*
 * Pushes each state's age list to the adapter holder the first time, then only when it differs
 * from the last list seen.
 */
package uz.myid.android.sdk

class ItemsBinder(
    private val presenter: ItemsAdapterHolder
) : ValueListener<AgeSelectorState> {

    private var item: List<MainViewItem>? = null

    override fun accept(ageState: AgeSelectorState) {
        val newItem = ageState.ageList
        val oldItem = this.item
        item = newItem

        if (oldItem == null || newItem != oldItem) {
            presenter.map(newItem)
        }
    }
}
