/*
 * Pairs one recipient field with a list of its recipient values.
 */
package uz.gallenex.retail.database.model

data class FieldWithValues(
    val field: EntityRecipientField,
    val values: List<EntityRecipientValue>
)
