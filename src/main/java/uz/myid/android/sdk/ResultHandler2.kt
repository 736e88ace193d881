/*
 * Turns a selectable field tap into ScreenEvent.OnSelectableFieldClick with the item's id and
 * passes it to callback.
 */
package uz.myid.android.sdk

class ResultHandler2(
    val callback: (ScreenEvent) -> Unit
) : Function1<SelectableFieldItem, Unit> {
    override fun invoke(item: SelectableFieldItem) {
        callback(ScreenEvent.OnSelectableFieldClick(item.id))
    }
}
