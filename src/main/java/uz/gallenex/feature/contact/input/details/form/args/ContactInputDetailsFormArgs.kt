package uz.gallenex.feature.contact.input.details.form.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Written from its callers (no file holds it): the contact input form's arguments, the
 * application's product (or request) id and a contact id (the callers give none).
 */
@Parcelize
class ContactInputDetailsFormArgs(
    val productId: Long,
    val contactId: Long?,
) : Parcelable
