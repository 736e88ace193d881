/*
 * Copies every edit of an input into the presenter's fieldValues under "account". For
 * AMOUNT_DICTATOR services, once the whole text matches the field's validation pattern, it makes
 * the input unfocusable, changes the container background, clears amountHidden and calls
 * sendCheque. The other two callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.gallenex.retail.database.model.FieldWithValues
import uz.anormobile.retail.R

/**
 * Stores the typed account value. In AMOUNT_DICTATOR mode, once the input matches the field's
 * validation, it locks the field and triggers sendCheque.
 */
internal class AmountDictatorTextWatcher(
    private val presenter: PaymentSubFragment,
    private val fieldModel: FieldWithValues,
    private val fieldViews: PaymentFieldBinding,
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // This runs before the type check, so every service type gets the latest text; a null
        // Editable is stored as the string "null".
        presenter.fieldValues["account"] = editable.toString()
        val fieldType = presenter.getViewModel().service.type
        if (fieldType == "AMOUNT_DICTATOR") {
            val regex = fieldModel.field.validation
            // With no validation pattern the field is never locked.
            if (regex != null && editable != null && Regex(regex).matches(editable)) {
                presenter.fieldValues["account"] = editable.toString()
                fieldViews.input.setFocusable(false)
                fieldViews.input.setFocusableInTouchMode(false)
                fieldViews.container.setBackgroundResource(R.drawable.bc_card_data_edit)
                presenter.amountHidden.set(false)
                presenter.sendCheque()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }
}
