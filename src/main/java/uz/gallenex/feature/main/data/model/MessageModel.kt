/*
 * Holds the parts of a message; every field may be null.
 */
package uz.gallenex.feature.main.data.model

data class MessageModel(
    val title: String?,
    val body: String?,
    val desc: String?,
    val status: String?,
    val phone: String?,
    val timer: Long?
)
