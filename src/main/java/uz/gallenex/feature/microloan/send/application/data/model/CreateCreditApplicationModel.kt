/*
 * Result of creating a credit application: an optional id and success flag.
 */
package uz.gallenex.feature.microloan.send.application.data.model

data class CreateCreditApplicationModel(
    val id: Long? = null,
    val success: Boolean? = null,
)
