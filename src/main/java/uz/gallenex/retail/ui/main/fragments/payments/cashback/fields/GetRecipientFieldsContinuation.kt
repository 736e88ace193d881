/*
 * Loads a recipient's payment fields through fieldsUseCase, builds text and drop-down inputs from
 * them in ord order, and stores them in the screen state. Editing is flagged first. On success the
 * final reducer clears it; on failure ResetStateReducer clears it and a Dismiss side effect
 * carries the error message.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.EditTextField
import uz.myid.android.sdk.InputViewType
import uz.myid.android.sdk.PaymentField
import uz.myid.android.sdk.SelectInputField
import uz.myid.android.sdk.emitSideEffect
import uz.myid.android.sdk.reduce

internal suspend fun ContainerHolder<PaymentInputsContract.State, PaymentInputsSideEffect>.getRecipientFields(
    viewModel: PaymentInputsViewModel,
    modelId: Long
) {
    reduce(EnableEditStateReducer())

    viewModel.fieldsUseCase(modelId).onSuccess { model ->
        var editTextFieldAdded = false

        // A null model or fields list yields an empty list, so no inputs are built and both amount
        // flags are false.
        val responses = model?.fields?.sortedWith(ResponseOrdComparator())
            .orEmpty()

        val fields = ArrayList<PaymentField>()

        responses.forEach { response ->
            val jsonContent = response.jsonContent

            // Each response takes at most one branch. Types other than ACCOUNT, INVOICE and OTHER,
            // AMOUNT included, add no input.
            when {
                (jsonContent.type == "ACCOUNT" ||
                        jsonContent.type == "INVOICE" ||
                        jsonContent.type == "OTHER") && response.jsonContent.values.isNullOrEmpty() -> {
                    // If isAccountFieldRequired holds, an account edit text is built with the
                    // recipient's shortName from state, and editTextFieldAdded is set.
                    if (viewModel.isAccountFieldRequired(jsonContent)) {
                        editTextFieldAdded = true

                        val model = EditTextField(
                            jsonContent.type.orEmpty(),
                            InputViewType.ACCOUNT_EDIT_TEXT,
                            jsonContent,
                            null,
                            state.recipient?.jsonContent?.shortName
                        )

                        fields.add(model)
                    } else {
                        // Only ACCOUNT fields get stored values from accountHistoryStore, keyed by
                        // the field id; INVOICE and OTHER get null.
                        val values = if (jsonContent.type == "ACCOUNT") {
                            viewModel.accountHistoryStore.fetchIds(jsonContent.id)
                        } else {
                            null
                        }

                        val model = EditTextField(
                            jsonContent.type.orEmpty(),
                            InputViewType.EDIT_TEXT,
                            jsonContent,
                            values,
                            null
                        )

                        fields.add(model)
                    }
                }
                jsonContent.type == "OTHER" &&
                        !response.jsonContent.values.isNullOrEmpty() -> {
                    // A null or blank requireField passes the values again as the last argument;
                    // otherwise that argument is null.
                    val requireId = jsonContent.requireField
                    val isRequireIdNullOrBlank = requireId.isNullOrBlank()

                    val model = SelectInputField(
                        jsonContent.type.orEmpty(),
                        InputViewType.DROP_DOWN,
                        jsonContent,
                        jsonContent.values,
                        null,
                        if (isRequireIdNullOrBlank) {
                            response.jsonContent.values
                        } else {
                            null
                        }
                    )

                    fields.add(model)
                }
            }
        }

        val amountResponse = responses.find { response ->
            response.jsonContent.type == "AMOUNT"
        }

        // Without an AMOUNT response both flags are false. recipientId 2450 or requestType CHECK
        // gives enabled true and check false; anything else gives enabled false and check true.
        val isAmountEnabled = when {
            amountResponse == null -> false
            amountResponse.jsonContent.recipientId == 2450L -> true
            amountResponse.jsonContent.requestType == "CHECK" -> true
            else -> false
        }

        val isCheckRequired = when {
            amountResponse == null -> false
            amountResponse.jsonContent.recipientId == 2450L -> false
            amountResponse.jsonContent.requestType == "CHECK" -> false
            else -> true
        }

        // Only when the required-account text field is the sole input is isCheck set and the
        // fields passed to applyFields. For example, ACCOUNT plus AMOUNT responses qualify, since
        // AMOUNT adds no input.
        if (editTextFieldAdded && fields.size == 1) {
            reduce(EnableCheckStateReducer())
            viewModel.applyFields(fields)
        }

        reduce(
            ApplyFieldsStateReducer(
                model = model,
                isAmountEnabled = isAmountEnabled,
                fields = fields,
                isCheckRequired = isCheckRequired
            )
        )
    }.onFailure { error ->
        reduce(ResetStateReducer())
        emitSideEffect(PaymentInputsSideEffect.Dismiss(error.message))
    }
}
