/*
 * Events for contact input: entered text, a count, an error message, and lists of contact detail
 * models.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.contact.input.details.form.ui.model.ContactInputDetailsModel

sealed interface ContactInputEvent {
    class TextInput2(val text: String?) : ContactInputEvent

    class CountInput(val count: Int) : ContactInputEvent

    /**
     * The ArrayList is exposed as a read-only List that refers to the same list object.
     */
    class ContactDetailsInput(
        contactInputDetails: ArrayList<ContactInputDetailsModel>,
        val isEditable: Boolean
    ) : ContactInputEvent {
        val contactDetails: List<ContactInputDetailsModel> = contactInputDetails
    }

    class ErrorInput(val error: String?) : ContactInputEvent
    /**
     * Models may be null here and in ModelsUpdated; the two events carry the same data and differ
     * only in type.
     */
    class ModelsLoaded(models: ArrayList<ContactInputDetailsModel>?) : ContactInputEvent {
        val models: List<ContactInputDetailsModel>? = models
    }
    class ModelsUpdated(models: ArrayList<ContactInputDetailsModel>?) : ContactInputEvent {
        val models: List<ContactInputDetailsModel>? = models
    }
}
