/*
 * Forwards to owner.onClickCancelIcon with the item it was built for, so the callback can be
 * created ahead of time and run later.
 */
package uz.myid.android.sdk

class SelectItemAction(
    val owner: CardItemAdapterDelegate,
    val item: MyCardListItem
) : () -> Unit {
    override fun invoke(): Unit = owner.onClickCancelIcon(item)
}
