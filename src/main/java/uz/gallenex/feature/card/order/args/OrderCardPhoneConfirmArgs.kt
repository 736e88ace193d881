package uz.gallenex.feature.card.order.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The card order's phone confirmation sheet's arguments (kept under the class's name): the user's
 * role, the product, the card type, the flow and the entry point the order came from.
 */
@Parcelize
data class OrderCardPhoneConfirmArgs(
    val userRole: String?,
    val productId: String?,
    val card: String?,
    val flow: String?,
    val entryPoint: String?,
) : Parcelable
