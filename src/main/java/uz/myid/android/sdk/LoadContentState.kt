/*
 * States for loading contact details: a failure marker, a visibility toggle and the loaded list of
 * items.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.contact.details.form.data.model.ContactDetailsItemModel

internal sealed interface LoadContentState {

    data object LoadContentFailure : LoadContentState

    class ContentVisibility(val visible: Boolean) : LoadContentState

    class ContactDetailsLoaded(val contactDetails: List<ContactDetailsItemModel>) :
        LoadContentState
}
