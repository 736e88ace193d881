/*
 * Wraps single Android autofill calls as plain functions. They query an AutofillValue's type, read
 * its text, and set hints, id and type on a ViewStructure.
 */
package uz.myid.android.sdk

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

object AutofillHelper {
    fun autofillIdOf(structure: ViewStructure): AutofillId? = structure.autofillId

    fun isDateValue(value: AutofillValue): Boolean = value.isDate

    fun isListValue(value: AutofillValue): Boolean = value.isList

    fun isTextValue(value: AutofillValue): Boolean = value.isText

    fun isToggleValue(value: AutofillValue): Boolean = value.isToggle

    fun applyHints(structure: ViewStructure, hints: Array<String>) {
        structure.setAutofillHints(hints)
    }

    fun applyAutofillId(structure: ViewStructure, id: AutofillId, virtualId: Int) {
        structure.setAutofillId(id, virtualId)
    }

    fun applyAutofillType(structure: ViewStructure, type: Int) {
        structure.setAutofillType(type)
    }

    /**
     * Check isTextValue first, because AutofillValue.getTextValue throws for values that are not
     * text.
     */
    fun textValueOf(value: AutofillValue): CharSequence = value.textValue
}
