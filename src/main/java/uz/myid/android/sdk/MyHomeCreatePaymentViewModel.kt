/*
 * Runs a payment-creation form: it loads a service's fields, the recipient and the amount limit
 * from the repository, then turns user intents into CheckParamsEvent messages that are sent to
 * update the screen state. onAction only starts loading; onIntent checks text and amount input,
 * applies option choices to dependent fields, and clears values. Handlers read the current
 * `state`, build a new fields list from a copy, and send the whole list rather than editing the
 * old one. One intent may send several events, and each later step in a handler reads `state`
 * again.
 */
package uz.myid.android.sdk

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch
import uz.gallenex.feature.myhome.create.payment.args.MyHomeCreatePaymentArgs
import uz.anormobile.retail.R
import uz.myid.android.sdk.ScreenEvent.*

class MyHomeCreatePaymentViewModel(
    private val args: MyHomeCreatePaymentArgs,
    repository: PaymentRepositoryImpl,
    private val fieldMapper: FieldResponseMapper,
) :
    BaseViewModel<MyHomeCreatePaymentState, MyHomeCreatePaymentAction, CheckParamsEvent, ScreenEvent>() {

    // Held through the PaymentRepository type, so the class uses only that interface.
    private val repository: PaymentRepository = repository

    // Only LoadFields starts work; every other action is ignored.
    override fun onAction(action: MyHomeCreatePaymentAction) {
        when (action) {
            is MyHomeCreatePaymentAction.LoadFields -> loadData()
            else -> Unit
        }
    }

    override fun onIntent(intent: ScreenEvent) {
        when (intent) {
            is OnFieldValueChanged -> {
                val newValue = intent.newValue

                // An unknown id leaves the fields unchanged.
                val fieldIndex =
                    state.fields.toMutableList().indexOfFirst { it.id == intent.id }
                if (fieldIndex != -1) {
                    // A field with this id that is not a TextField is left unchanged.
                    val currentField = state.fields.find { it.id == intent.id } as? TextField
                        ?: return

                    // A null maxLength means no limit. With maxLength 10, an 11-character value is
                    // still stored, but it carries the error message.
                    val maxLength: Int = currentField.maxLength ?: Int.MAX_VALUE
                    val maxLengthBorderError = if (newValue.length > maxLength) {
                        ObjectWrapper.fromResource(
                            R.string.myhome_create_payment_field_max_length, maxLength
                        )
                    } else null

                    val newField = currentField.copy(
                        value = intent.newValue,
                        errorMessage = maxLengthBorderError,
                    )

                    // The copy is edited and sent, so the current state list is never changed in
                    // place.
                    val newList = state.fields.toMutableList()
                        .apply { set(fieldIndex, newField) }

                    CheckParamsEvent.UpdateFields(newList).send()
                }
            }

            is OnPaymentAmountChanged -> {
                val newValue = intent.newValue
                val maxLimit = state.paymentAmount.maxAmount

                // Empty input is stored and clears the error, so the user can erase the amount.
                if (newValue.isEmpty()) {
                    val paymentAmount = state.paymentAmount.copy(
                        value = newValue, isError = false
                    )

                    CheckParamsEvent.UpdatePaymentAmount(paymentAmount).send()
                    return
                }

                // Input starting with zero is dropped, and the previous amount stays.
                if (newValue.startsWith("0")) return

                // Non-digit characters are removed, so "1 200" becomes "1200".
                val digitsValue = buildString {
                    newValue.forEach { char -> if (char.isDigit()) append(char) }
                }

                // Input with no digits, or too long to fit a Long, returns null and is ignored.
                val enteredValue = digitsValue.toLongOrNull() ?: return

                // Going over the limit keeps the value but flags it. With a max of 500000,
                // entering 600000 sets isError to true.
                val isMaxReached = enteredValue > maxLimit

                val paymentAmount = state.paymentAmount.copy(
                    value = digitsValue,
                    isError = isMaxReached
                )

                CheckParamsEvent.UpdatePaymentAmount(paymentAmount).send()
            }

            OnRetryLoadFieldsClick -> {
                loadData()
            }

            OnDismissOptionsDialogClick -> {
                CheckParamsEvent.DismissDialog.send()
            }

            is OnOptionSelected -> {
                // The dialog is dismissed first, even when the selection turns out to be unchanged
                // or the field is missing.
                CheckParamsEvent.DismissDialog.send()

                val selectedFieldId = intent.selectableFieldId
                val fieldItem = state.fields.find { field -> field.id == selectedFieldId }
                    .asOrNull<SelectableFieldItem>() ?: return
                val newValue = intent.option.value

                // Picking the option that is already selected returns here, so dependent fields
                // keep their current choices.
                if (fieldItem.selectedValue == newValue) return

                val currentFields = state.fields.toMutableList()

                val selectedFieldIndex =
                    currentFields.indexOfFirst { field ->
                        field.id == selectedFieldId
                    }

                val newLabel = intent.option.label
                if (selectedFieldIndex != -1) {
                    val selectedFieldItem = state.fields.find { field ->
                        field.id == selectedFieldId
                    }.asOrNull<SelectableFieldItem>()

                    if (selectedFieldItem != null) {
                        currentFields[selectedFieldIndex] = selectedFieldItem.copy(
                            label = newLabel,
                            selectedValue = intent.option.value,
                        )

                        CheckParamsEvent.UpdateFields(currentFields).send()
                    }
                }

                // For this recipient a numeric prefix of the option label is shown in the account field
                val attachItem = if (fieldItem.name == "code") {
                    // For a field named "code", the selected value itself becomes the account
                    // placeholder.
                    newValue
                } else if (state.recipient?.id == 4012L
                    && newLabel.contains("-")
                    && newLabel.split("-").first().all { ch -> ch.isDigit() }
                ) {
                    // A label such as "12-North" gives "12". "A-12" fails the digit check, so no
                    // placeholder is set.
                    newLabel.split("-").first()
                } else null

                if (attachItem != null) {
                    // The placeholder is set only when exactly one editable text field exists.
                    this@MyHomeCreatePaymentViewModel.findSoleFieldId()?.let { accountFieldId ->
                        val newCurrentFieldsList = state.fields.toMutableList()
                        val currentAccountFieldIndex = newCurrentFieldsList.indexOfFirst { field ->
                            field.id == accountFieldId
                        }

                        if (currentAccountFieldIndex != -1) {
                            val accountField = state.fields.find { field ->
                                field.id == accountFieldId
                            }.asOrNull<TextField>()

                            if (accountField != null) {
                                newCurrentFieldsList[currentAccountFieldIndex] = accountField.copy(
                                    placeholder = "$attachItem "
                                )

                                CheckParamsEvent.UpdateFields(newCurrentFieldsList).send()
                            }
                        }
                    }
                }

                // The field is read again from state. If it is no longer selectable, dependent
                // fields are not refreshed.
                val selectedField = state.fields.find { field ->
                    field.id == selectedFieldId
                }.asOrNull<SelectableFieldItem>()
                    ?: return

                // Dependent fields are those whose requiredField names the field that was just
                // selected.
                val requiredFieldAllOptions =
                    state.fields.filterIsInstance<SelectableFieldItem>().filter { field ->
                        field.requiredField == selectedField.name
                    }

                // Each dependent field keeps only options with a non-blank label whose parentValue
                // matches the parent's selected value.
                requiredFieldAllOptions.forEach { field ->
                    val newFilteredOptions = field.allOptions
                        .filter { option ->
                            option.label.isNotBlank()
                                && option.parentValue == selectedField.selectedValue
                        }

                    // Each dependent field sends its own updated list.
                    val newFieldsList = state.fields.toMutableList()
                    val requiredFieldIndex = newFieldsList.indexOfFirst { requiredField ->
                        requiredField.id == field.id
                    }

                    if (requiredFieldIndex != -1) {
                        val requiredField = state.fields.find { requiredField ->
                            requiredField.id == field.id
                        }.asOrNull<SelectableFieldItem>()

                        if (requiredField != null) {
                            // Exactly one match is selected automatically. Zero or several matches
                            // clear the choice. For example, a parent value with one child option
                            // fills that child in at once.
                            val newData = if (newFilteredOptions.size == 1) {
                                requiredField.copy(
                                    selectedValue = newFilteredOptions.first().value,
                                    label = newFilteredOptions.first().label,
                                    options = newFilteredOptions
                                )
                            } else {
                                requiredField.copy(
                                    selectedValue = null,
                                    label = null,
                                    options = newFilteredOptions
                                )
                            }

                            newFieldsList[requiredFieldIndex] = newData

                            CheckParamsEvent.UpdateFields(newFieldsList).send()
                        }
                    }

                    // For each dependent field, the sole account field is sent with its
                    // placeholder cleared. This comes after any placeholder set above for the same
                    // selection.
                    this@MyHomeCreatePaymentViewModel.findSoleFieldId()?.let { accountFieldId ->
                        val newCurrentFieldsList = state.fields.toMutableList()
                        val currentAccountFieldIndex = newCurrentFieldsList.indexOfFirst { field ->
                            field.id == accountFieldId
                        }

                        if (currentAccountFieldIndex != -1) {
                            val accountField = state.fields.find { field ->
                                field.id == accountFieldId
                            }.asOrNull<TextField>()

                            if (accountField != null) {
                                newCurrentFieldsList[currentAccountFieldIndex] = accountField.copy(
                                    placeholder = null
                                )

                                CheckParamsEvent.UpdateFields(newCurrentFieldsList).send()
                            }
                        }
                    }
                }
            }

            is OnSelectableFieldClick -> {
                val fieldId = intent.id

                val fieldItem = state.fields.find { field ->
                    field.id == fieldId
                }.asOrNull<SelectableFieldItem>()

                // No dialog opens for a missing field or a field without options.
                if (fieldItem == null || fieldItem.options.isEmpty())
                    return

                // Options are sorted with ValueComparator before they are passed to the dialog.
                val selectedFieldWithOptions = SelectedField(
                    id = fieldId,
                    fieldName = fieldItem.title,
                    options = fieldItem.options.sortedWith(ValueComparator()),
                )

                CheckParamsEvent.SetSelectedField(selectedFieldWithOptions).send()
            }

            is OnPaymentNameChanged -> {
                val paymentName = PaymentName(newValue = intent.newValue)
                CheckParamsEvent.UpdatePaymentName(paymentName).send()
            }

            OnPaymentNameClearClicked -> {
                // Clearing sends an empty name through the same event used for typing.
                val paymentName = PaymentName(newValue = "")
                CheckParamsEvent.UpdatePaymentName(paymentName).send()
            }

            is OnClearFieldClick -> {
                val fieldIndex =
                    state.fields.toMutableList().indexOfFirst { it.id == intent.id }
                if (fieldIndex != -1) {
                    val currentField = state.fields.find { it.id == intent.id } as? TextField
                        ?: return

                    // Clearing resets both the value and any length error.
                    val newField = currentField.copy(value = "", errorMessage = null)

                    val newList = state.fields.toMutableList()
                        .apply { set(fieldIndex, newField) }

                    CheckParamsEvent.UpdateFields(newList).send()
                }
            }

            else -> Unit
        }
    }

    // Returns an id only when exactly one non-read-only TextField exists. With none, or with two
    // or more, it returns null.
    fun findSoleFieldId(): Long? {
        return state.fields
            .filter { it is TextField && !it.readOnly }
            .singleOrNull()
            .asOrNull<TextField>()
            ?.id
    }

    private fun loadData() {
        // Sends Loading, then the loaded data followed by Success, or Error if any step throws.
        scope.launch {
            try {
                CheckParamsEvent.LoadingStateChanged(State.Loading).send()

                val employee = repository
                    .fetchPaymentServices(args.serviceId)
                    .payloadOrThrow()

                // If args.recipientId is not in the fetched list, the repository's
                // selectedRecipient is used, which may be null.
                val recipient = repository
                    .fetchRecipientInfoList()
                    .find { it.id == args.recipientId }
                    ?: repository.selectedRecipient

                // Fields the mapper returns null for are dropped from the form.
                val fields = employee.fields.mapNotNull(fieldMapper::map)

                val paymentAmount = PaymentAmount(maxAmount = employee.maxAmount)

                CheckParamsEvent.UpdateLoadedData(
                    title = employee.name,
                    fields = fields,
                    recipient = recipient,
                    isServiceActionAvailable = employee.isServiceActionAvailable,
                    paymentAmount = paymentAmount
                ).send()

                CheckParamsEvent.LoadingStateChanged(State.Success).send()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled scope is not shown as a load error.
                throw e
            } catch (e: Exception) {
                // Every other exception maps to the same generic error title, and its details are
                // discarded.
                val error =
                    ObjectWrapper.fromResource(R.string.myhome_create_payment_generic_error_title)
                CheckParamsEvent.LoadingStateChanged(State.Error(error)).send()
            }
        }
    }
}
