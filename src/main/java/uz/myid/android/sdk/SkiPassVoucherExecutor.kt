/*
 * View model for buying a ski-pass voucher. It loads tariffs for a chosen date, tracks the
 * selected date, ticket type, route and age through reduce, and turns navigation intents into
 * effects that open pickers or payment. handleIntent reads the current state for each intent, and
 * selections update state first before launching coroutine helpers that receive this executor.
 * Prices are shown divided by 100 and converted back to minor units when the payment arguments are
 * built. The payment step does nothing unless phone, age, price, route, ticket type and date are
 * all present.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.replenish.voucher.args.AmirsoyReplenishVoucherArgs
import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffData
import uz.anormobile.retail.R

class SkiPassVoucherExecutor(
    private val restService: SkiPassTariffApi,
    private val sharedPreferences: SharedPreferences,
    private val args: AmirsoyReplenishVoucherArgs
) : BaseViewModel3<NavigationEvent8, SkiPassState, SkiPassVoucherState, SkiPassVoucherEffect>() {

    /**
     * Captured once at construction; it serves as the earliest pickable date and as the picker's
     * default while no date is selected.
     */
    private val startTimeMillis = System.currentTimeMillis()

    suspend fun loadSkiPassTariffs(dateMills: Long) {
        // The loading state is set before the request so the screen shows progress while the call
        // runs.
        reduce(SkiPassState.LoadTariffsRequestLoading)

        // The request takes the date as yyyy-MM-dd, formatted in the device's default time zone
        // and locale.
        val selectedDate = formatDate(dateMills, "yyyy-MM-dd")

        restService.getSkiPassTariff(selectedDate, "skipass")
            .onSuccess { response ->
                val data: SkiPassTariffData = SkiPassTariffMapper(response).map()
                // An empty route list still counts as success; only the hint text changes to the
                // no-availability message.
                val errorViewMessage = if (data.routes.isEmpty()) {
                    R.string.amirsoy_walking_ticket_no_available
                } else {
                    R.string.amirsoy_walking_ticket_select_text
                }
                reduce(
                    SkiPassState.TariffsLoaded(
                        data,
                        errorViewMessage
                    )
                )
            }
            .onFailure {
                // Any failure maps to the single failed state, and the error itself is discarded.
                reduce(SkiPassState.LoadTariffsRequestFailed)
            }
    }

    private fun formatDate(dateMills: Long, format: String): String {
        // A fresh formatter per call keeps SimpleDateFormat, which is not thread-safe, out of
        // shared state.
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        return formatter.format(Date(dateMills))
    }

    override fun handleIntent(intent: NavigationEvent8) {
        when (intent) {
            NavigationEvent8.ExitScreenEvent -> sendEffect(SkiPassVoucherEffect.Exit)
            NavigationEvent8.OpenAgeSelectorScreenEvent -> {
                val state = currentState<SkiPassVoucherState>()
                sendEffect(SkiPassVoucherEffect.SelectAge(state.filteredAges))
            }

            NavigationEvent8.OpenRouteSelectorScreenEvent -> {
                val state = currentState<SkiPassVoucherState>()
                sendEffect(
                    SkiPassVoucherEffect.SelectRoute(
                        routes = state.routes,
                    )
                )
            }

            NavigationEvent8.OpenTicketTypeSelectorScreenEvent -> {
                val state = currentState<SkiPassVoucherState>()
                sendEffect(SkiPassVoucherEffect.SelectTicketType(state.filteredTicketTypes))
            }

            NavigationEvent8.RetryLoadTariffsEvent -> {
                launchCoroutine { RetryLoadTariffsCoroutine(this@SkiPassVoucherExecutor) }
            }

            NavigationEvent8.OpenSelectDateScreenEvent -> {

                val state = currentState<SkiPassVoucherState>()

                // Falls back to the construction time when no date has been chosen yet.
                val selectedDate = state.selectedDateInMills ?: startTimeMillis

                sendEffect(
                    SkiPassVoucherEffect.SelectDate(
                        selectedDateMills = selectedDate,
                        // Dates can be picked up to 31 days ahead
                        endDateMills = Calendar.getInstance().run {
                            // The end is 31 days after the current time, while the start stays at
                            // the construction time.
                            timeInMillis = System.currentTimeMillis()
                            add(Calendar.DAY_OF_YEAR, 31)
                            timeInMillis
                        },
                        startDateMills = startTimeMillis
                    )
                )
            }

            is NavigationEvent8.DateSelectedEvent -> {
                val selectedDateMills = intent.value
                val state = currentState<SkiPassVoucherState>()
                // Picking the same date again does nothing, so tariffs are not reloaded.
                if (state.selectedDateInMills != selectedDateMills) {
                    // The state keeps a dd.MM.yyyy display string next to the raw millis used for
                    // requests and the picker.
                    val date = formatDate(selectedDateMills, "dd.MM.yyyy")
                    reduce(
                        SkiPassState.TariffSelected(
                            date = date,
                            dateInMills = selectedDateMills
                        )
                    )
                    launchCoroutine { TicketDateSelectCoroutine(this@SkiPassVoucherExecutor, selectedDateMills) }
                }
            }

            is NavigationEvent8.TicketTypeSelectedEvent -> {
                val id = intent.value
                val state = currentState<SkiPassVoucherState>()
                // An unknown id yields null, which is still reduced into state as the selected
                // type.
                val type = state.filteredTicketTypes.firstOrNull { it.ticketTypeId == id }
                reduce(SkiPassState.TicketTypeSelected(type))
                launchCoroutine { TicketTypeSelectedCoroutine(this@SkiPassVoucherExecutor, state, type) }
            }

            is NavigationEvent8.RouteSelectedEvent -> {
                val id = intent.value
                val state = currentState<SkiPassVoucherState>()
                // As with ticket types, an unknown route id reduces to a null selection before the
                // coroutine starts.
                val route = state.routes.firstOrNull { it.routeId == id }
                reduce(SkiPassState.RouteSelected(route))
                launchCoroutine { RouteSelectedCoroutine(this@SkiPassVoucherExecutor, state, route) }
            }

            is NavigationEvent8.AgeSelectedEvent -> {
                val id = intent.value
                val state = currentState<SkiPassVoucherState>()
                val age = state.filteredAges.firstOrNull { it.ageId == id }
                // Unknown age ids are ignored, which leaves the previous selection in place.
                // Prices are converted from minor units, so price 150000 gives amount 1500.0, and
                // a null cardPrice stays null.
                if (age != null) {
                    reduce(
                        SkiPassState.AgeSelected(
                            age = age,
                            amount = age.price / 100.0,
                            cardAmount = age.cardPrice?.div(100.0)
                        )
                    )
                }
            }

            NavigationEvent8.OpenAmirsoyPaymentScreenEvent -> {
                val state = currentState<SkiPassVoucherState>()
                // Each required value returns early when absent, so the tap does nothing and no
                // effect is sent.
                val phone = sharedPreferences.getString("AUTH_PHONE_NUMBER", null)
                    ?: return

                val personType = state.selectedAge?.ageId
                    ?: return


                // Converts back to minor units, e.g. 1500.0 becomes 150000; roundToLong rounds to
                // the nearest minor unit.
                val price = state.tariffPrice
                    ?.times(100)
                    ?.roundToLong()
                    ?: return

                val poolNumber = state.selectedRoute?.routeId
                    ?: return

                val ticketType = state.selectedTicketType?.ticketTypeId
                    ?: return


                val selectedDateMills = state.selectedDateInMills ?: return

                val validFrom = formatDate(selectedDateMills, "yyyy-MM-dd")

                // These arguments are positional, so their order must match AmirsoyPaymentArgs's
                // constructor. The same rounded price goes into both the map and the amount
                // parameter.
                val paymentArgs = AmirsoyPaymentArgs(
                    TicketType.VOUCHER,
                    args.voucherId,
                    0L,
                    mapOf(
                        "amirsoyMethodType" to "prepaid",
                        "amirsoyPersonType" to personType.toString(),
                        "amirsoyPrice" to price.toString(),
                        "amirsoyPoolNumber" to poolNumber.toString(),
                        "amirsoyTicketType" to ticketType.toString(),
                        "amirsoyValidFrom" to validFrom,
                        "amirsoyPhone" to phone,
                        "amirsoyFirstName" to state.firstName,
                        "amirsoyLastName" to state.lastName,
                        "amirsoyBirthday" to state.birthday
                    ),
                    args.paymentMethod,
                    price,
                    state.recipientId,
                    ""
                )
                sendEffect(SkiPassVoucherEffect.OpenPayment(paymentArgs))
            }
        }
    }
}
