/*
 * Maps the payment response at a given index to a list UI item.
 */
package uz.myid.android.sdk

class ItemAtIndexMapperAlt(
    private val items: List<PaymentResponse>,
    private val mapper: (PaymentResponse) -> ListUiModel.Item
) : (Int) -> ListUiModel {
    override fun invoke(index: Int): ListUiModel = mapper(items[index])
}
