/*
 * Holds one recipient field record; only its numeric id is required, all else nullable.
 */
package uz.myid.android.sdk

internal data class RecipientResponseField(
    val id: Long,
    val name: String?,
    val visibility: String?,
    val ord: Int?,
    val recipientId: Long?,
    val requestType: String?,
    val labels: RecipientLabels?
)
