/*
 * Closed set of states for an international-transfer bottom sheet: visibility, payment state,
 * merchant list, one variant per provider sheet model, an empty sheet and a close signal. Because
 * the interface is sealed, a `when` over it can be exhaustive without an else branch.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.international.transactions.data.model.bottomsheet.AsiaPayModalBottomSheetModel
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.AstraSendModalBottomSheetModel
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.HermesBottomSheetModel
import uz.gallenex.feature.international.transactions.data.model.bottomsheet.UptBottomSheetModel
import uz.gallenex.feature.international.transactions.data.model.merchant.MerchantItem

sealed interface AsiaPayBottomSheetState {
    class SheetVisibility(
        val visible: Boolean
    ) : AsiaPayBottomSheetState

    /**
     * A null state is allowed and passed through as is.
     */
    class SheetState(
        val state: OnSpotPaymentState?
    ) : AsiaPayBottomSheetState

    class MerchantList(
        val items: List<MerchantItem>
    ) : AsiaPayBottomSheetState

    /**
     * The AstraSend, Hermes and UPT models are nullable, but the AsiaPay model is not.
     */
    class AstraSendBottomSheet(
        val model: AstraSendModalBottomSheetModel?
    ) : AsiaPayBottomSheetState

    class AsiaPayBottomSheet(
        val model: AsiaPayModalBottomSheetModel
    ) : AsiaPayBottomSheetState

    class HermesBottomSheet(
        val model: HermesBottomSheetModel?
    ) : AsiaPayBottomSheetState

    class UptBottomSheet(
        val model: UptBottomSheetModel?
    ) : AsiaPayBottomSheetState

    /**
     * This is a plain class, not an object, so two instances are never equal and each emission is
     * distinct.
     */
    class EmptyBottomSheet : AsiaPayBottomSheetState

    /**
     * Singleton with generated equals and toString, so it compares equal wherever it is emitted.
     */
    data object CloseAsiaPayBottomSheet : AsiaPayBottomSheetState
}
