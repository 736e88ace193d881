/*
 * Immutable contact details row: a key, a value description and a phone number.
 */
package uz.gallenex.feature.microloan.contact.details.form.data.model

import androidx.compose.runtime.Stable

@Stable
internal data class ContactDetailsItemModel(
    val key: String,
    val valueDescription: String,
    val phoneNumber: String,
)
