/*
 * Each invocation passes the stored list item to the holder's onItemClick callback.
 */
package uz.myid.android.sdk

class DispatchAction(
    val owner: CardItemHolder,
    val argument: CardListItem
) : () -> Unit {
    override fun invoke() {
        owner.onItemClick.invoke(argument)
    }
}
