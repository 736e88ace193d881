/*
 * Immutable state of a contact-details form: its product, loading and failure flags, and the items
 * to show.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.contact.details.form.data.model.ContactDetailsItemModel

internal data class ContactDetailsFormState(
    val productId: Long,
    val isContentLoading: Boolean,
    val isFailureLoadingContent: Boolean,
    val contactDetailsItems: List<ContactDetailsItemModel>
)
