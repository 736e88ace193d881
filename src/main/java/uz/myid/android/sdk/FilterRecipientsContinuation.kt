/*
 * Returns all recipients for "category.all.tag", otherwise those whose categoryName equals the
 * tag, null matching null.
 */
package uz.myid.android.sdk

internal class FilterRecipientsContinuation(
    val tag: Any?,
    val recipients: List<Recipient3>
) {
    suspend fun invokeSuspend(): List<Recipient3> {
        return if (tag == "category.all.tag") {
            recipients
        } else {
            recipients.filter { it.categoryName == tag }
        }
    }
}
