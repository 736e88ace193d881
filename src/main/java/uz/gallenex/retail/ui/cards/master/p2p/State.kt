package uz.gallenex.retail.ui.cards.master.p2p

import android.text.SpannableString
import uz.gallenex.legacy.card.api.base.AbstractCard

/**
 * Every field has a default, so P2pTransferState() is the initial screen state.
 */
data class P2pTransferState(
    val senderCard: AbstractCard? = null,
    val isContentLoading: Boolean = false,
    val isLoading: Boolean = false,
    val receiverName: String? = null,
    val receiverPan: String? = null,
    val amountStr: String? = null,
    val monthLimit: String? = null,
    val oneTimeLimit: String? = null,
    val commission: SpannableString? = null,
    val originCommission: Double? = null,
    val totalAmount: SpannableString? = null,
    val totalPayment: SpannableString? = null,
    val isCommissionLoading: Boolean = false,
    val isErrorState: Boolean = false,
    val bankName: String = "",
    val recipientCountryName: String = "",
    val isMonthLimitReached: Boolean? = null,
    val isOneTimeLimitReached: Boolean = false,
    val isBalanceLimitReached: Boolean = false
) {
    /**
     * Declared inside State but not used by any of its fields; the loading and error flags above
     * are separate booleans.
     */
    enum class LoadState { LOADING, ERROR, SUCCESS }

    // Bank name and recipient country joined with ", ", skipping whichever is empty
    val bankLocation = when {
        // Both empty yields an empty string, so no stray ", " appears.
        recipientCountryName.isEmpty() && bankName.isEmpty() ->
            ""
        bankName.isEmpty() -> {
            recipientCountryName
        }
        // Reached only when bankName is non-empty; for example "Bank" and "Uzbekistan" give "Bank,
        // Uzbekistan".
        recipientCountryName.isNotEmpty() -> {
            "$bankName, $recipientCountryName"
        }
        else -> bankName
    }
}

/** The send form reads the receiver's fields under these names. */
val P2pTransferState.recipientName: String? get() = receiverName

val P2pTransferState.recipientPan: String? get() = receiverPan

/** The form's content (the sender's cards and limits) is still loading. */
val P2pTransferState.isGlobalLoadingState: Boolean get() = isContentLoading

/** The one-time limit, shown in the amount's hint and its error. */
val P2pTransferState.amountLimits: String? get() = oneTimeLimit
