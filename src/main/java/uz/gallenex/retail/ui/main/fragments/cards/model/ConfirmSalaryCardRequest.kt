/*
 * Holds a nullable application id and photo hash, unannotated by SerializedName.
 */
package uz.gallenex.retail.ui.main.fragments.cards.model

class ConfirmSalaryCardRequest(
    val applicationId: kotlin.Long?,
    val checkPhotoHash: kotlin.String?
)
