/*
 * Boolean callback that reports the model's current contact phone number as a FieldChanged action
 * tagged with requestCode.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.contact.input.details.form.ui.model.ContactInputDetailsModel

class ContactSelectionCallback(
    val listener: (ContactInputAction) -> Unit,
    val requestCode: Int,
    val model: ContactInputDetailsModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Only false triggers the report; true does nothing.
        if (!value) {
            listener(ContactInputAction.FieldChanged(requestCode, model.contactPhoneNumber))
        }
    }
}
