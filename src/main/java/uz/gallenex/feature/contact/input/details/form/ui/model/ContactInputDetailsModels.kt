package uz.gallenex.feature.contact.input.details.form.ui.model

import uz.myid.android.sdk.CreditContactInputError

/**
 * One contact field of the credit contact form: the form's [key] and [hint] as the bank's form
 * gives them (ContactInputDetailsFormJob), the phone number typed or picked for it, and its error.
 */
data class ContactInputDetailsModel(
    val key: String?,
    val hint: String?,
    val contactPhoneNumber: String? = null,
    val contactInputErrorState: CreditContactInputError = CreditContactInputError.NoError,
)

/** A contact of the form as the save request (ContactInputAction.ContactsSaved) carries it. */
class ContactSaveDetails(val key: String?, val phone: String?)
