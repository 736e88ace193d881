/*
 * Analytics event for the Category screen whose params write the category id and optional
 * recipient id through one handler built at construction.
 */
package uz.myid.android.sdk

class CategoryNextMerchantEvent(
    categoryId: Long,
    recipientId: Long?
) : AnalyticsEvent2(
    name = "category_next_merchant",
    screenName = "Category",
) {
    @JvmField
    val handler = SetCategoryAndRecipientLambda(categoryId, recipientId)
    fun createHandler(): (sink: MessageSink) -> Unit = handler

    override val params: (MessageSink) -> Unit get() = createHandler()
}
