/*
 * Fills event params with category_id, which may be null, and then recipient_id.
 */
package uz.myid.android.sdk

class PutRecipientParams(private val recipientId: Long, private val categoryId: Long?) : (EventParams) -> Unit {
    override fun invoke(params: EventParams) {
        params.setNamedValue(categoryId, "category_id")
        params.setNamedValue(recipientId, "recipient_id")
    }
}
