/*
 * Passes a DialogResult built from the dropdown item and its data to onBuilt, then dismisses the
 * ItemListScreen, so the callback runs before the dismissal.
 */
package uz.myid.android.sdk

class DismissAction(
    private val onBuilt: (DialogResult) -> Unit,
    private val payload: UiItem.DropDownItem,
    private val selected: UiItem.DropDownItemsData,
    private val dialog: ItemListScreen
) : Function0<Unit> {
    override fun invoke() {
        val dbuilder = DialogResult.Builder(payload, selected)
        this.onBuilt(dbuilder)
        this.dialog.dismiss()
    }
}
