/*
 * Keeps a fragment's fieldValues map in step with a text input by storing the latest text under
 * the service field's name after each edit.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher
import uz.gallenex.retail.ui.main.fragments.mygov.model.ServiceField

private class ServiceFieldWatcher(
    private val host: MyGovServiceFieldsFragment,
    private val field: ServiceField
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // Each edit overwrites the previous value for the same field name. Kotlin's nullable
        // toString stores the text "null" when editable is null.
        host.fieldValues[field.name] = editable.toString()
    }
}
