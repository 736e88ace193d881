/*
 * Looks up saved contacts for a phone and navigates to the contact input form when none exist, or
 * to the contact details form otherwise, with a loading flag around the call.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.contact.input.details.form.args.ContactInputDetailsFormArgs
import uz.gallenex.feature.microloan.contact.details.form.data.args.ContactDetailsFormArgs

suspend fun MicroloanFlowViewModel.checkContactDetails(phone: String) {
    dispatch(UserDataFormMessage.Loading(true))
    val result = useCase.getContacts(phone)
    result.onSuccess { list ->
        val contacts = list.map { it.value }

        if (contacts.isEmpty()) {
            val json = state() as UserDataFormState
            val args = ContactInputDetailsFormArgs(json.productId, null)
            publish(MicroloanNavigation2.OpenContactInputDetailsFragment(args))
        } else {
            val json = state() as UserDataFormState
            val args = ContactDetailsFormArgs(json.productId)
            publish(MicroloanNavigation2.OpenContactDetailsFormFragment(args))
        }
    }

    // Runs after both success and failure; a failed result only clears the loading flag and
    // navigates nowhere.
    dispatch(UserDataFormMessage.Loading(false))
}
