/*
 * Holds the full state of the voucher form: complete and filtered lists of ages, routes and ticket
 * types, the current selections and date, card and tariff prices, input hints, recipient id, name
 * and birthday, and a ScreenState phase. Being a data class, it is updated through copy, so each
 * change produces a new snapshot instead of changing fields in place.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffAge
import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffRoute
import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffTicketType
import uz.gallenex.uikit.view.button.ButtonState

data class AmirsoyReplenishVoucherState(
    val ageList: List<SkiPassTariffAge>,
    val continueButtonState: ButtonState,
    val filteredAgeList: List<SkiPassTariffAge>,
    val filteredTicketTypeList: List<SkiPassTariffTicketType>,
    val cardPrice: Double?,
    val tariffPrice: Double?,
    val recipientId: Long,
    val routeList: List<SkiPassTariffRoute>,
    val ticketTypeList: List<SkiPassTariffTicketType>,
    val screenState: ScreenState,
    val selectedAge: SkiPassTariffAge?,
    val selectedDate: String?,
    val selectedDateInMills: Long?,
    val selectedRoute: SkiPassTariffRoute?,
    val selectedTicketType: SkiPassTariffTicketType?,
    val ageInputHint: Int,
    val routeInputHint: Int,
    val ticketTypeInputHint: Int,
    val containerPriceVisible: Boolean,
    val firstName: String,
    val lastName: String,
    val birthday: String,
) {
    /**
     * Four phases, each a data object, so an exhaustive when over ScreenState must handle Error,
     * Idle, Loading and Succeeded.
     */
    sealed interface ScreenState {
        data object Error : ScreenState

        data object Idle : ScreenState

        data object Loading : ScreenState

        data object Succeeded : ScreenState
    }
}
