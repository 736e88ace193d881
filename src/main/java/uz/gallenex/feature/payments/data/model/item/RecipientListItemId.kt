/*
 * Wraps a recipient id so that data-class equality compares that Long.
 */
package uz.gallenex.feature.payments.data.model.item

internal data class RecipientListItemId(val id: Long)
