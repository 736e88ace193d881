package uz.gallenex.feature.astrasend.receiving.confirmation.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the AstraSend receiving confirmation is opened with (written: no file holds it): the transfer
 * that the control-number check found, as its details block shows it.
 */
@Parcelize
class AstraSendReceivingConfirmationArgs(
    val mtcn: String,
    val transferAmount: Double,
    val currency: String,
    val senderFullName: String,
    val senderCountry: String,
    val receiverFullName: String,
    val receiverCountry: String,
    val marketingToggle: Boolean,
) : Parcelable
