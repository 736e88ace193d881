/*
 * Loads the contact form details and sends either the list of fields or the failure message to the
 * executor as a ContactInputEvent.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.contact.input.details.form.ui.model.ContactInputDetailsModel

internal suspend fun ContactInputExecutor.getContactInputDetailsForm(input: ContactInputDetailsRequest) {
    formsApi.getForms(input).apply {
        getOrNull()?.let { result ->
            val model = result.details.map {
                ContactInputDetailsModel(
                    key = it.key,
                    hint = it.contactValueDescription
                )
            }
            // The form can be edited only when the result is not marked read-only.
            dispatch(ContactInputEvent.ContactDetailsInput(model, isEditable = !result.readOnly))
        }

        exceptionOrNull()?.let {
            dispatch(ContactInputEvent.TextInput(it.message))
        }
    }
}
