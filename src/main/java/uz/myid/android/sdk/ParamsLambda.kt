/*
 * Writes the recipient's category id, parent recipient id and recipient id into a MessageSink
 * under fixed names.
 */
package uz.myid.android.sdk

class ParamsLambda(val params: RecipientParams) : Function1<MessageSink, Unit> {
    override fun invoke(sink: MessageSink) {
        sink.setNamedValue(params.categoryId, "category_id")
        sink.setNamedValue(params.parentRecipientId, "parent_recipient_id")
        sink.setNamedValue(params.recipientId, "recipient_id")
    }
}
