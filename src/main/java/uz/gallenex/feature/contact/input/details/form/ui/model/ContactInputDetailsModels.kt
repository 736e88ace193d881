package uz.gallenex.feature.contact.input.details.form.ui.model

/**
 * One contact field of the credit contact form: the form's [key] and [hint] as the bank's form
 * gives them (ContactInputDetailsFormJob), and the phone number typed or picked for it.
 */
data class ContactInputDetailsModel(
    val key: String?,
    val hint: String?,
    val contactPhoneNumber: String? = null,
)

/** A contact of the form as the save request (ContactInputAction.ContactsSaved) carries it. */
class ContactSaveDetails
