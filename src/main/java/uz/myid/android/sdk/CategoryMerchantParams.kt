/*
 * When invoked, writes category_id and then merchant_id into the given sink; categoryId may be
 * null.
 */
package uz.myid.android.sdk

class CategoryMerchantParams(
    val merchantId: Long,
    val categoryId: Long?
) : Function1<MessageSink, Unit> {

    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(categoryId, "category_id")
        sink.setNamedValue(merchantId, "merchant_id")
    }
}
