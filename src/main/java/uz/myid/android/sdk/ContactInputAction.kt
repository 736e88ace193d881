/*
 * A sealed set of actions for a contact input form: edits to a field or an input by position, a
 * chosen photo URI, a selected position, saved contact details, and exit.
 */
package uz.myid.android.sdk

import android.net.Uri
import uz.gallenex.feature.contact.input.details.form.ui.model.ContactSaveDetails

sealed interface ContactInputAction {
    class FieldChanged(
        val position: Int,
        val value: String?,
    ) : ContactInputAction

    class ContactPhotoSelected(
        val uri: Uri?,
    ) : ContactInputAction

    data object ExitContactInputScreen : ContactInputAction
    class InputChanged(val position: Int, val contactInputValue: String) : ContactInputAction
    class SelectPosition(val position: Int) : ContactInputAction
    class ContactsSaved(val contacts: List<ContactSaveDetails>?) : ContactInputAction
}
