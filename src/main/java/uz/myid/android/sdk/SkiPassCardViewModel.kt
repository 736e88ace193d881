/*
 * Runs a ski-pass reload screen. User actions arrive through handleIntent, which reads the current
 * RouteModel and emits effects for pickers, closing and payment, plus SkiPassTariffState updates.
 * Picking a date triggers loadTariffs, which fetches that day's tariffs and maps them into routes,
 * ages and ticket types. Picking a route narrows the ticket types, and picking a ticket type
 * narrows the ages to those matching both route and type. Most handlers hard-cast currentState to
 * RouteModel, so they throw a ClassCastException if the state is anything else.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.gallenex.feature.amirsoy.payment.args.AmirsoyPaymentArgs
import uz.gallenex.feature.amirsoy.replenish.skipass.card.args.AmirsoyReplenishSkiPassCardArgs
import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffAge
import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffRoute
import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffTicketType
import uz.anormobile.retail.R

class SkiPassCardViewModel(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val restService: SkiPassRestService,
    private val sharedPreferences: SharedPreferences,
    private val resourceManager: ResourceManager,
    private val args: AmirsoyReplenishSkiPassCardArgs,
) : BaseViewModel3<RouteModel, SkiPassTariffState, ScreenAction2, SkiPassEffect>() {

    /**
     * Captured once at construction; it is the picker's lower bound and the default picker date
     * before any date is chosen.
     */
    private val startTimeMillis = System.currentTimeMillis()

    /**
     * Emits loading first, then either TariffsLoaded or LoadTariffsRequestFailed, depending on the
     * request result.
     */
    private suspend fun loadTariffs(dateMillis: Long) {
        sendState(SkiPassTariffState.LoadTariffsRequestLoading)
        // The API receives the date as yyyy-MM-dd, while the screen shows dd.MM.yyyy (see
        // OpenCardById); both are formatted from the same millis.
        val selectedDate = dateMillis.formatDate("yyyy-MM-dd")
        val request = restService.getTariffData(
            date = selectedDate,
            areaName = "skipass"
        )

        // getOrThrow is only reached when isSuccess is true, so it does not throw here.
        val model =
            if (request.isSuccess) request.getOrThrow()
            else null

        if (model != null) {
            val routeModel = SkiPassTariffMapper(model).map()
            // An empty route list switches the status text to the no-tickets-available message
            // instead of the select prompt.
            val statusText =
                if (routeModel.routes.isEmpty()) R.string.amirsoy_walking_ticket_no_available
                else R.string.amirsoy_walking_ticket_select_text
            sendState(
                state = SkiPassTariffState.TariffsLoaded(
                    routes = routeModel,
                    statusText = resourceManager.getString(statusText)
                )
            )
        }

        // This check is independent of the model branch above, so a failed request sends the
        // failure state after the loading state.
        if (request.exceptionOrNull() != null) {
            sendState(SkiPassTariffState.LoadTariffsRequestFailed)
        }
    }

    override fun handleIntent(intent: ScreenAction2) {
        when (intent) {
            ScreenAction2.ExitScreen -> sendEffect(SkiPassEffect.CloseScreen)

            ScreenAction2.OpenAgeSelectorScreen -> {
                val state = (currentState as RouteModel)
                sendEffect(SkiPassEffect.ShowAges(state.ages))
            }

            ScreenAction2.OpenRouteSelector -> {
                val state = (currentState as RouteModel)
                sendEffect(SkiPassEffect.ShowRoutes(state.routes))
            }

            ScreenAction2.OpenTicketTypeSelector -> {
                val state = (currentState as RouteModel)
                sendEffect(SkiPassEffect.ShowTicketTypes(state.ticketTypes))
            }

            // Unlike the other handlers, this uses a safe cast. It retries with the chosen date,
            // or with the current time if there is no RouteModel or no date yet.
            ScreenAction2.RetryLoadTariffs -> scope.launch {
                loadTariffs((currentState as? RouteModel)?.selectedDate ?: System.currentTimeMillis())
            }

            ScreenAction2.OpenDateSelector -> {
                val state = (currentState as RouteModel)
                val selectedDate = state.selectedDate ?: startTimeMillis
                // The picker allows dates up to 31 days ahead of today
                val calendar = Calendar.getInstance().apply {
                    this.timeInMillis = System.currentTimeMillis()
                    this.add(Calendar.DAY_OF_YEAR, 31)
                }
                val endDate = calendar.timeInMillis
                // The lower bound is when the ViewModel was created, but the upper bound is
                // measured from now. A screen left open across midnight therefore keeps its
                // original start day while the end day moves forward.
                sendEffect(
                    SkiPassEffect.ShowDatePicker(
                        selectedDate = selectedDate,
                        endDate = endDate,
                        startDate = startTimeMillis
                    )
                )
            }

            is ScreenAction2.OpenCardById -> {
                val selectedDate = (currentState as RouteModel).selectedDate
                // The intent id carries the picked date in millis. Re-picking exactly the same
                // millis does nothing, so no duplicate request is made.
                if (selectedDate == null || selectedDate != intent.id) {
                    sendState(
                        SkiPassTariffState.Selection(
                            selectedDate = intent.id.formatDate("dd.MM.yyyy"),
                            selectedDateMillis = intent.id
                        )
                    )
                    scope.launch { loadTariffs(intent.id) }
                }
            }

            is ScreenAction2.OpenTariffById -> {
                val state = (currentState as RouteModel)
                val id = intent.id
                // An id that matches no age still sends AgeSelected, with a null age.
                val selectedAge = state.ages.firstOrNull { age -> age.ageId == id }
                sendState(SkiPassTariffState.AgeSelected(age = selectedAge))
            }

            is ScreenAction2.OpenTransferById -> {
                val state = (currentState as RouteModel)
                val id = intent.id
                val route = state.routes.firstOrNull { route -> route.routeId == id }
                sendState(SkiPassTariffState.RouteSelected(route = route))
                // selectAge receives the snapshot taken before RouteSelected was sent, so it
                // filters the ticket types the screen held at that moment.
                scope.launch { selectAge(state, route) }
            }

            is ScreenAction2.OpenHistoryById -> {
                val state = (currentState as RouteModel)
                val id = intent.id
                val ticketType = state.ticketTypes.firstOrNull { type -> type.ticketTypeId == id }
                sendState(SkiPassTariffState.TicketTypeSelected(ticketType))
                // The route id comes from the pre-selection snapshot. With no route chosen,
                // routeId is null and only tariff entries whose pool number equals null can match.
                scope.launch { filterTickets(state.ages, state.selectedRoute?.routeId, ticketType?.ticketTypeId) }
            }

            ScreenAction2.OpenAmirsoyPaymentScreen -> {
                val state = (currentState as RouteModel)
                // Without a stored phone number, the payment action silently does nothing.
                val phone = sharedPreferences.getString(
                    "AUTH_PHONE_NUMBER",
                    null
                )
                if (phone != null) {
                    val ageId = state.selectedAge?.ageId
                    // The converted price feeds both the amirsoyPrice string and the amount
                    // argument of the payment args.
                    val tariffPrice = state.price?.toLong()
                    val routeId = state.selectedRoute?.routeId
                    val ticketTypeId = state.selectedTicketType?.ticketTypeId
                    val validFrom = state.selectedDate?.formatDate("yyyy-MM-dd")

                    // Payment opens only when every part of the ticket has been chosen
                    if (ageId != null) {
                        if (tariffPrice != null) {
                            if (routeId != null) {
                                if (ticketTypeId != null) {
                                    if (validFrom != null) {
                                        // The route id is sent as amirsoyPoolNumber, the same
                                        // field isCompatible compares against routeId when
                                        // filtering ages.
                                        val sdkArgs = AmirsoyPaymentArgs(
                                            TicketType.SKIPASS,
                                            args.referenceId,
                                            0L,
                                            mapOf(
                                                "amirsoyCardId" to state.cardId,
                                                "amirsoyMethodType" to "reload",
                                                "amirsoyPersonType" to ageId.toString(),
                                                "amirsoyPrice" to tariffPrice.toString(),
                                                "amirsoyPoolNumber" to routeId.toString(),
                                                "amirsoyTicketType" to ticketTypeId.toString(),
                                                "amirsoyValidFrom" to validFrom,
                                                "amirsoyPhone" to phone,
                                            ),
                                            args.paymentType,
                                            tariffPrice,
                                            state.commission,
                                            state.recipientLogo,
                                        )
                                        sendEffect(SkiPassEffect.OpenPayment(sdkArgs))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Filters off the main dispatcher, then reports the remaining ages together with the matching
     * status text.
     */
    private suspend fun filterTickets(
        allTickets: List<SkiPassTariffAge>,
        routeId: Long?,
        ticketTypeId: Long?
    ) {
        val filteredTickets =
            withContext(coroutineDispatchers.default) {
                val result = allTickets.filter { tariff -> tariff.isCompatible(routeId, ticketTypeId) }
                result
            }
        val statusText =
            if (filteredTickets.isEmpty()) R.string.amirsoy_walking_ticket_no_available
            else R.string.amirsoy_walking_ticket_select_text
        sendState(
            state = SkiPassTariffState.AgesLoaded(
                ages = filteredTickets,
                statusText = resourceManager.getString(statusText)
            )
        )
    }

    /**
     * Keeps only ticket types whose id equals ticketTypeId. Given ids 1, 2, 3 and ticketTypeId 2,
     * the result is just the entry with id 2. A null ticketTypeId matches only entries whose own
     * id is null.
     */
    private suspend fun filterRoutes(allTickets: List<SkiPassTariffTicketType>, ticketTypeId: Long?) {
        val filteredRoutes =
            withContext(coroutineDispatchers.default) {
                val result = allTickets.filter { tariff -> tariff.ticketTypeId == ticketTypeId }
                result
            }

        val statusText =
            if (filteredRoutes.isEmpty()) R.string.amirsoy_walking_ticket_no_available
            else R.string.amirsoy_walking_ticket_select_text
        sendState(
            state = SkiPassTariffState.TicketTypesLoaded(
                ticketTypes = filteredRoutes,
                statusText = resourceManager.getString(statusText)
            )
        )
    }

    /**
     * Works in two steps. First it keeps ticket types listed in the route's ticketTypeList; a null
     * route gives an empty list, so nothing survives. Then filterRoutes narrows to the route's own
     * ticketTypeId. For ids 1, 2, 3, a route list of 1 and 2 and a route ticketTypeId of 2, the
     * steps give 1, 2 and then 2.
     */
    private suspend fun SkiPassCardViewModel.selectAge(
        state: RouteModel,
        route: SkiPassTariffRoute?
    ) {
        val filteredTicketTypes =
            withContext(coroutineDispatchers.default) {
                val result = state.ticketTypes.filter { tariff -> tariff.ticketTypeId in route?.ticketTypeList.orEmpty() }
                result
            }
        filterRoutes(allTickets = filteredTicketTypes, ticketTypeId = route?.ticketTypeId)
    }


    /**
     * Both ids must match within a single entry. An age with entries (pool 5, type 2) and (pool 6,
     * type 3) is not compatible with route 5 and type 3.
     */
    private val SkiPassTariffAge.isCompatible: (Long?, Long?) -> Boolean
        get() = { routeId, ticketTypeId ->
            this.ticketTypeList.any { it.poolNumber == routeId && it.ticketTypeId == ticketTypeId }
        }

    /**
     * A new formatter is built on each call, so no SimpleDateFormat instance is shared between
     * coroutines. The millis are rendered in the device's default time zone and locale.
     */
    private fun Long.formatDate(pattern: String): String {
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        return formatter.format(Date(this))
    }
}
