package uz.gallenex.retail.ui.main.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uz.anormobile.retail.R

/**
 * What a rejected credit application shows on its info screen (ZayavkaInfoFragment): icon, title,
 * its colour and a description that takes the product's name. Written from its callers (no file
 * holds it): the rejected statuses that the application screens know, an unknown one, and the
 * statuses that have no info screen.
 */
sealed class ZayavkiStatusModel(
    val iconResId: Int,
    val titleTextResId: Int,
    val titleColorResId: Int,
    val descriptionTextResId: Int,
) : Parcelable {

    @Parcelize
    data object RejectedFromScoring : ZayavkiStatusModel(
        R.drawable.ic_credit_no, R.string.rejected, R.color.red, R.string.zayavka_rejected_from_scoring,
    )

    @Parcelize
    data object RejectedFromClient : ZayavkiStatusModel(
        R.drawable.ic_credit_no, R.string.rejected, R.color.red, R.string.zayavka_rejected_from_client,
    )

    @Parcelize
    data object Unknown : ZayavkiStatusModel(
        R.drawable.ic_credit_info, R.string.rejected, R.color.red, R.string.zayavka_rejected,
    )

    /** A status without an info screen: the click on it opens nothing. */
    @Parcelize
    data object UnprocessableStatusModel : ZayavkiStatusModel(0, 0, 0, 0)

    companion object {
        fun getModelByStatus(status: String): ZayavkiStatusModel = when (status) {
            "REJECTED_FROM_SCORING" -> RejectedFromScoring
            "REJECTED" -> Unknown
            "REJECTED_FROM_CLIENT" -> RejectedFromClient
            else -> UnprocessableStatusModel
        }
    }
}
