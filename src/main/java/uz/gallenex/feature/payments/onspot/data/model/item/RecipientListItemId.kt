/*
 * Wraps a recipient's numeric id to identify its row in list items.
 */
package uz.gallenex.feature.payments.onspot.data.model.item

internal data class RecipientListItemId(val id: Long)
