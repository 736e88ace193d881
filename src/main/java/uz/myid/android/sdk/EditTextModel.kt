/*
 * Carries a text-input payment field together with the value typed into it, which stays mutable.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.payment.model.RecipientField

data class EditTextModel(
    override val type: String,
    override val viewType: FieldViewType,
    override val field: RecipientField,
    override val values: List<String>?,
    override var inputtedValue: String?
) : PaymentField
