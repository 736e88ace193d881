package uz.gallenex.feature.card.order.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The card order screen's arguments: the flow and entry point it is opened from, and whether only
 * Mastercard products are offered. [page] is the fourth value that the services entries pass (4);
 * the screen doesn't read it.
 */
@Parcelize
data class CardsOrderArgs(
    val flow: String? = null,
    val entryPoint: String? = null,
    val showOnlyMasterCard: Boolean = false,
    val page: Int = 0,
) : Parcelable
