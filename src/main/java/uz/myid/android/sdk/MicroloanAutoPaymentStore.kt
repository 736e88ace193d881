/*
 * Drives a microloan auto-payment form whose state holds a tree of UiItem nodes: radio groups
 * contain options, options contain dropdowns, and dropdowns may contain a calendar. Selection
 * intents pass the current tree to one of three recursive updaters, which copy the containers
 * along the way, and each rewritten tree is sent out as an UpdateItems effect. Navigation and card
 * intents post events or emit card-detail effects. Load collects the chosen pay type, card and day
 * into a SaveAutoPaymentRequest and saves it in a coroutine, while the LoadAutoPaymentForms action
 * fetches the forms in the same way.
 */
package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.credit.auto.payment.data.model.SaveAutoPayCardRequest
import uz.gallenex.feature.credit.auto.payment.data.model.SaveAutoPaymentRequest
import uz.gallenex.feature.credit.payment.date.form.args.MicroloanAutoPaymentArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.UiItem.ButtonItem
import uz.myid.android.sdk.UiItem.CalendarItem
import uz.myid.android.sdk.UiItem.DropDownItem
import uz.myid.android.sdk.UiItem.DropDownItemsData
import uz.myid.android.sdk.UiItem.OptionItem
import uz.myid.android.sdk.UiItem.RadioButtonItem
import uz.myid.android.sdk.UiItem.UnsupportedItem
import uz.myid.android.sdk.WeekModel.WeekDay

class MicroloanAutoPaymentStore(
    val args: MicroloanAutoPaymentArgs,
    val autoPaymentService: AutoPaymentApi,
    val resourceManager: ResourceManager,
    val legacySessionData: LegacySessionData
) : BaseViewModel2<CardsEvent2, MicroloanAutoPaymentState, MicroloanAutoPaymentEffect, MicroloanAutoPaymentIntent>() {

    /**
     * Only LoadAutoPaymentForms does anything here; every other action is ignored.
     */
    override fun handleAction(action: CardsEvent2) {
        when (action) {
            CardsEvent2.LoadAutoPaymentForms -> {
                viewModelScope.launch {
                    LoadAutoPaymentFormsCoroutine(this@MicroloanAutoPaymentStore).invoke(this)
                }
            }
            else -> Unit
        }
    }

    override fun handleIntent(intent: MicroloanAutoPaymentIntent) {
        // One snapshot serves the whole branch; the updaters read autoPayData from it, not from
        // state changed since.
        val state = currentState()
        when (intent) {
            is MicroloanAutoPaymentIntent.SelectDay -> {
                val updatedDayItem = updateSelectedDay(state.autoPayData, intent.day)
                emitEffect(MicroloanAutoPaymentEffect.UpdateItems(updatedDayItem))
            }
            MicroloanAutoPaymentIntent.Back -> {
                postEvent(MicroloanAutoPaymentEvent.ExitEvent)
            }
            is MicroloanAutoPaymentIntent.SelectTerm -> {
                val updatedPayTypeItem = updateSelectedPayType(state.autoPayData, intent.option)
                emitEffect(MicroloanAutoPaymentEffect.UpdateItems(updatedPayTypeItem))
            }
            is MicroloanAutoPaymentIntent.DropDownSelected -> {
                val dropdownData = intent.data
                // Only the first CalendarItem child counts; a dropdown holding one opens the
                // calendar instead of the plain list.
                val calendarItem = dropdownData.children.firstOrNull { it is CalendarItem } as? CalendarItem
                if (calendarItem != null) {
                    postEvent(MicroloanAutoPaymentEvent.CalendarDataEvent(calendarItem))
                } else {
                    postEvent(MicroloanAutoPaymentEvent.DropDownEvent(dropdownData))
                }
            }
            is MicroloanAutoPaymentIntent.ChangeWeek -> {
                val updatedItems = updateWeekDays(state.autoPayData, intent.day)
                emitEffect(MicroloanAutoPaymentEffect.UpdateItems(updatedItems))
            }
            MicroloanAutoPaymentIntent.AddCard -> {
                postEvent(MicroloanAutoPaymentEvent.AddCardEvent(args.clientId))
            }
            is MicroloanAutoPaymentIntent.SelectCard -> {
                val fullName = "${legacySessionData.legacyUserFamily} ${legacySessionData.legacyUserFirstName}"
                val card = intent.card
                // A card with no type gets logo 0, and this value fills both logo arguments, since
                // the third argument repeats the same expression.
                val logo = card.cardType?.specifyLogoCard() ?: 0
                emitEffect(
                    MicroloanAutoPaymentEffect.CardDetails(
                        StateValueHolder.create(
                            fullName,
                            false,
                            intent.card.cardType?.specifyLogoCard() ?: 0,
                            logo,
                            CardListState.Regular,
                            CardAppearance.Default,
                            card.title,
                            card.subtitle ?: "",
                            1
                        )
                    )
                )
            }
            MicroloanAutoPaymentIntent.Load -> {
                handleLoadIntent(state)
            }
            MicroloanAutoPaymentIntent.Refresh -> {
                // Refresh asks for the added cards with an empty list, passing the loan and client
                // ids from args.
                postEvent(MicroloanAutoPaymentEvent.AddedCardsEvent(args.loanId, args.clientId, emptyList()))
            }
            is MicroloanAutoPaymentIntent.ShowCard -> {
                val fullName = "${legacySessionData.legacyUserFamily} ${legacySessionData.legacyUserFirstName}"
                // CardType.valueOf throws IllegalArgumentException unless intent.type exactly
                // matches a constant name.
                val logo = CardType.valueOf(intent.type).specifyLogoCard()
                emitEffect(
                    MicroloanAutoPaymentEffect.CardDetails(
                        StateValueHolder.create(
                            fullName,
                            false,
                            CardType.valueOf(intent.type).specifyLogoCard(),
                            logo,
                            CardListState.Regular,
                            CardAppearance.Default,
                            intent.title,
                            intent.subtitle,
                            1
                        )
                    )
                )
            }
        }
    }

    private fun handleLoadIntent(state: MicroloanAutoPaymentState) {
        // Without a selected payment type the request is never built or sent.
        val selectedPayType = state.selectedPaymentType ?: return
        val selectedCard = state.selectedCardModel
        // Entries that are not OptionItem map to null and never match, so only a real option with
        // the same key is found.
        val payTypeOption = (state.autoPayData as? RadioButtonItem)?.items
            ?.map { it as? OptionItem }
            ?.firstOrNull { it?.key == selectedPayType.key }
        // Only the option's first child is examined, and it must be a DropDownItemsData or no day
        // is sent.
        val datePickerItem = payTypeOption?.children?.firstOrNull() as? DropDownItemsData

        // The pay-type key doubles as the period: key "3" gives 3, and a non-numeric key falls
        // back to 1.
        val requestPeriod = selectedPayType.key.toIntOrNull() ?: 1

        // calendarDay stays null when no date picker exists. Otherwise a dropdown without children
        // uses its selected item's key, and one with children uses the stored calendar day, so a
        // key "15" gives 15 and a missing or non-numeric value gives 0.
        val calendarDay = datePickerItem?.let { dropDown ->
            val dayItem = if (dropDown.children.isEmpty()) {
                dropDown.selectedItem?.key
            } else {
                // This reads fresh state rather than the snapshot passed in.
                currentState().selectedCalendarDay
            }
            dayItem?.toIntOrNull() ?: 0
        }

        // Card number and expiry are null when no card has been selected.
        val request = SaveAutoPaymentRequest(
            requestPeriod,
            calendarDay,
            args.startDate,
            args.endDate,
            SaveAutoPayCardRequest(
                selectedCard?.cardNumber(),
                selectedCard?.cardExpiry()
            )
        )
        viewModelScope.launch {
            SaveAutoPaymentCoroutine(this@MicroloanAutoPaymentStore, request).invoke(this)
        }
    }

    /**
     * A dropdown takes the day only if that key is among its own items, so picking in one dropdown
     * leaves the others unchanged. Calendars pass through untouched, and unknown node types throw
     * SdkRuntimeException.
     */
    fun updateSelectedDay(item: UiItem, selectedDay: DropDownItem): UiItem {
        return when (item) {
            is CalendarItem -> item
            is DropDownItemsData -> {
                if (item.items.any { it.key == selectedDay.key }) {
                    item.copy(selectedItem = selectedDay)
                } else {
                    item
                }
            }
            is OptionItem -> item.copy(
                children = item.children.map { updateSelectedDay(it, selectedDay) }
            )
            is RadioButtonItem -> item.copy(
                items = item.items.map { updateSelectedDay(it, selectedDay) }
            )
            UnsupportedItem,
            is ButtonItem -> item
            else -> throw SdkRuntimeException(0)
        }
    }

    /**
     * Each option in a radio group is marked selected exactly when its key matches, so all the
     * others are cleared. The match also emits PayTypeSelected during the walk. Option children
     * are not visited, and unknown nodes are returned as they are rather than throwing.
     */
    fun updateSelectedPayType(item: UiItem, selectedPayType: OptionItem): UiItem {
        return when (item) {
            is OptionItem -> {
                if (item.key == selectedPayType.key) {
                    emitEffect(MicroloanAutoPaymentEffect.PayTypeSelected(item))
                }
                item.copy(isSelected = item.key == selectedPayType.key)
            }
            is RadioButtonItem -> item.copy(
                items = item.items.map { updateSelectedPayType(it, selectedPayType) }
            )
            else -> item
        }
    }

    fun updateWeekDays(item: UiItem, selectedDate: WeekDay): UiItem {
        return when (item) {
            is CalendarItem -> {
                val newWeekModel = WeekModel(
                    weekDays = item.weekModel.weekDays.map {
                        // Selection compares by value, so every weekday equal to the chosen one is
                        // marked.
                        it.withSelected(it.value == selectedDate.value)
                    }
                )
                // A new CalendarItem is built rather than copied, keeping only the title and
                // storing the chosen day.
                CalendarItem(item.title, selectedDate, newWeekModel)
            }
            is DropDownItemsData -> {
                // A dropdown that holds a calendar shows the picked day of month.
                val selectedValue = if (item.children.any { it is CalendarItem }) {
                    // DateFormat.format accepts only a Date or a Number here. The "dd" text loses
                    // its leading zero through the Int round trip, so "05" becomes "5" both in
                    // ShowDayOfMonth and in the pay_of_month label.
                    val formatted = SimpleDateFormat("dd", Locale.getDefault()).format(selectedDate.value)
                    val day = formatted.toIntOrNull().toString()
                    emitEffect(MicroloanAutoPaymentEffect.ShowDayOfMonth(day))
                    resourceManager.getString(R.string.pay_of_month, day)
                } else {
                    // Dropdowns without a calendar keep their current text.
                    item.selectedValue
                }
                // Children are walked too, so the calendar nested in this dropdown gets the
                // selection.
                val children = item.children.map { updateWeekDays(it, selectedDate) }
                item.copy(children = children, selectedValue = selectedValue)
            }
            is OptionItem -> item.copy(
                children = item.children.map { updateWeekDays(it, selectedDate) }
            )
            is RadioButtonItem -> item.copy(
                items = item.items.map { updateWeekDays(it, selectedDate) }
            )
            UnsupportedItem,
            is ButtonItem -> item
            else -> throw SdkRuntimeException(0)
        }
    }
}
