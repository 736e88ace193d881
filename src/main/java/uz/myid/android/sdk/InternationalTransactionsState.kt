/*
 * Immutable UI state for the international transactions screen. It holds a payment status, the
 * last AsiaPay init value, one optional bottom-sheet model for each of four providers, a payment
 * URL, a loading flag and the merchant list. Every field has a default, so the no-argument
 * constructor gives an empty state with loading off.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.international.transactions.data.model.bottomsheet.AsiaPayModalBottomSheetModel
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.AstraSendModalBottomSheetModel
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.HermesBottomSheetModel
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.UptBottomSheetModel
import uz.gallenex.feature.international.transactions.data.model.merchant.MerchantItem

data class InternationalTransactionsState(
    val status: OnSpotPaymentState? = null,
    val lastInitPaymentAsiaPay: String? = null,
    val asiaPayBottomSheet: AsiaPayModalBottomSheetModel? = null,
    val astraSendBottomSheet: AstraSendModalBottomSheetModel? = null,
    val hermesBottomSheet: HermesBottomSheetModel? = null,
    val uptBottomSheet: UptBottomSheetModel? = null,
    val paymentUrl: String? = null,
    val loading:Boolean = false,
    val merchantItems: List<MerchantItem> = emptyList()
)
