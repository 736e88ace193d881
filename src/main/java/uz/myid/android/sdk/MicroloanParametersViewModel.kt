/*
 * Turns user intents on the microloan parameters screen into effects, navigation and background
 * loads, reading the current screen state through getState. Selecting an answer rebuilds the item
 * list with the chosen radio answer marked. Submitting first checks the session's role and
 * residency, and only then sends the price and duration in a background call. The Reload intent
 * and the load action both fetch parameters for the id held in the current state.
 */
package uz.myid.android.sdk

import java.io.IOException

import kotlinx.coroutines.launch
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.microloan.parameters.data.model.CalculatorItems.RadioButtonModel
import uz.gallenex.feature.microloan.parameters.data.model.MicroloanParametersDataModel
import uz.gallenex.feature.microloan.parameters.data.model.MicroloanParametersModel.CalculatorItemModel

class MicroloanParametersViewModel(
    private val restService: MicroloanRestService,
    private val sessionData: LegacySessionData,
    private val mapper: ParametersMapper,
    private val featureConfig: FeatureConfig,
) : BaseViewModel2() {

    override fun handleIntent(intention: Intent2) {
        when (intention) {
            is Intent2.Navigate -> {
                sendState(state = MicroloanEffect.Navigate(navigationEvent = intention.navEvent))
            }
            is Intent2.SelectAnswer -> {
                // The current state must be a MicroloanState; the cast throws otherwise.
                val state = getState() as MicroloanState
                val item = intention.item
                val selectedItemIdx = state.items.indexOf(item)
                val newItems = state.items.toMutableList()
                val selectedAnswerId = intention.value.id
                if (item is CalculatorItemModel) {
                    // Only the first radio-button entry of a calculator item is updated, and every
                    // other entry is kept as it is.
                    val radioButton = item.items.firstOrNull { it is RadioButtonModel } as? RadioButtonModel
                    val answers = radioButton?.answers?.values?.map {
                        // Each answer is rebuilt and marked selected only when its id matches the
                        // chosen one. For example, choosing id 3 out of answers 1, 2 and 3 marks
                        // only the third.
                        RadioAnswer.withSelection(it, it.id == selectedAnswerId)
                    } ?: emptyList()
                    val newRadioButton = radioButton?.copy(
                        id = selectedAnswerId,
                        answers = AnswerList(answers),
                    )
                    val newItem = item.items.map {
                        // Identity comparison picks out exactly the radio-button instance found
                        // above.
                        if (it === radioButton) {
                            newRadioButton ?: it
                        } else {
                            it
                        }
                    }
                    newItems[selectedItemIdx] = item.copy(items = newItem)
                }
                val calculatorItem = item as? CalculatorItemModel
                // Looks up the chosen answer's text among the first radio button's items. If any
                // step is missing, this is null and is sent as an empty string.
                val localMonthlyPay = calculatorItem?.items?.filterIsInstance<RadioButtonModel>()?.firstOrNull()?.items?.find { it.id == selectedAnswerId }?.text
                sendState(state = MicroloanEffect.UpdateItems(items = newItems, date = localMonthlyPay.orEmpty()))
            }
            is Intent2.Reload -> {
                val microloanId = (getState() as MicroloanState).id
                // The load runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModelScope.launch {
                    getMicroloanParameters(id = microloanId)
                }
            }
            is Intent2.OpenDetails -> {
                navigate(navEvent = MicroloanNavigation.Details)
            }
            is Intent2.Submit -> {
                val state = getState() as MicroloanState
                val legacyTransId = sessionData.getLegacyTransId().orEmpty()
                // The request is built before the eligibility checks but is sent only when both
                // checks pass. The price is multiplied by 100 (1500 becomes 150000), and the
                // duration is converted with toInt.
                val data = SubmitParametersRequest(
                    legacyTransId = legacyTransId,
                    id = state.id,
                    data = MicroloanParametersDataModel(
                        price = state.price * 100,
                        duration = state.duration.toInt()
                    ),
                )
                // Excluded roles get NotClient. A null residency flag counts as not resident, the
                // same as false.
                if (sessionData.getLegacyUserRole() in excludedRoles) {
                    sendState(state = MicroloanEffect.NotClient)
                } else if (sessionData.isResidentOfUzbekistan() != true) {
                    sendState(state = MicroloanEffect.NotResident)
                } else {
                    viewModelScope.launch { submitMicroloanParams(legacyTransId = legacyTransId, data = data) }
                }
            }
            is Intent2.ShowCalculation -> {
                val state = getState() as MicroloanState
                sendState(state = MicroloanEffect.ShowCalculation(calculateItemsState = state.calculateItems))
            }
            is Intent2.OpenSupport -> {
                navigate(navEvent = MicroloanNavigation.Support)
            }
            is Intent2.Close -> {
                navigate(navEvent = MicroloanNavigation.Back)
            }
            Intent2.Idle -> {
                // Do nothing
            }
        }
    }

    /**
     * Takes the same load path as the Reload intent.
     */
    override fun handleAction(action: MicroloanAction) {
        when (action) {
            MicroloanAction.LoadMicroloanParameters -> {
                val microloanId = (getState() as MicroloanState).id
                viewModelScope.launch {
                    getMicroloanParameters(id = microloanId)
                }
            }
        }
    }

    /**
     * Fetches the default value of the dropdown field; returns null when the request fails.
     */
    suspend fun fetchDefaultDropdownValue(id: String) = try {
        // Returns the default value of the first field whose type is DROPDOWN. A null from
        // getOrNull, missing data or no such field all give null. Only IOException is caught, and
        // any other exception reaches the caller.
        restService.getUserData(ParamsRequest(legacyId = id)).getOrNull()?.data?.firstOrNull { it.type == FieldType.DROPDOWN }?.defaultValue
    } catch (_: IOException) {
        null
    }

    companion object {
        /**
         * Roles for which Submit stops with NotClient instead of sending the request.
         */
        val excludedRoles = setOf("ROLE_NOT_CLIENT", "ROLE_CLIENT_NOT_AVAILABLE")
    }
}
