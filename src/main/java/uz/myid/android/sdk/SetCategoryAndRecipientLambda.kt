/*
 * Writes the category id, which may be null, under "category_id" and then the recipient id under
 * "recipient_id" into the given MessageSink.
 */
package uz.myid.android.sdk

class SetCategoryAndRecipientLambda(
    private val recipientIdParam: Long,
    private val categoryIdParam: Long?
) : Function1<MessageSink, Unit> {
    override fun invoke(params: MessageSink) {
        params.put(categoryIdParam, "category_id")
        params.put(recipientIdParam, "recipient_id")
    }
}
