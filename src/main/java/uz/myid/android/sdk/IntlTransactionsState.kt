package uz.myid.android.sdk

import uz.gallenex.feature.international.transactions.data.model.bottomsheet.AsiaPayModalBottomSheetModel
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.AstraSendModalBottomSheetModel
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.HermesBottomSheetModel
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.UptBottomSheetModel
import uz.gallenex.feature.international.transactions.data.model.merchant.MerchantItem

/**
 * State of the international transfers screen: the merchants offered, whether they are loading,
 * the user's remote identification status and the bottom sheet open for a merchant, if any.
 */
data class IntlTransactionsState(
    val status: OnSpotPaymentState? = null,
    val loading: Boolean = false,
    val merchantItems: List<MerchantItem>? = null,
    val asiaPayBottomSheet: AsiaPayModalBottomSheetModel? = null,
    val astraSendBottomSheet: AstraSendModalBottomSheetModel? = null,
    val hermesBottomSheet: HermesBottomSheetModel? = null,
    val uptBottomSheet: UptBottomSheetModel? = null,
) {
    // The names the screen draws from.
    val merchants: List<MerchantItem> get() = merchantItems.orEmpty()
    val isLoading: Boolean get() = loading
    val asiaPaySheet: AsiaPayModalBottomSheetModel? get() = asiaPayBottomSheet
    val astraSendSheet: AstraSendModalBottomSheetModel? get() = astraSendBottomSheet
    val hermesSheet: HermesBottomSheetModel? get() = hermesBottomSheet
    val uptSheet: UptBottomSheetModel? get() = uptBottomSheet
}
