package uz.myid.android.sdk

class CategoryNextMerchantEvent(
    categoryId: Long,
    recipientId: Long?
) : AnalyticsEvent2(
    name = "category_next_merchant",
    type = "Category",
    categories = AnalyticsCategory.PAYMENTS_FLOW_EVENT
) {
    @JvmField
    val handler = SetCategoryAndRecipientLambda(categoryId, recipientId)
    /**
     * Returns the same handler instance on every call, built once from the category and recipient
     * ids.
     */
    override fun createHandler(): (sink: MessageSink) -> Unit = handler
}
