package uz.myid.android.sdk

import uz.gallenex.legacy.payment.model.FieldValue
import uz.gallenex.legacy.payment.model.RecipientField

/** How a payment input is shown. */
enum class InputViewType { ACCOUNT_EDIT_TEXT, EDIT_TEXT, DROP_DOWN }

/**
 * One input of the payment form: its type ("ACCOUNT", "INVOICE", "OTHER", ...), how it is shown, the
 * recipient's field, and the value entered, null until one is.
 */
open class PaymentField(
    val type: String,
    val viewType: InputViewType,
    val field: RecipientField,
    val value: String? = null,
)

/** A typed input; [suggestions] are the accounts saved for it, [hint] the recipient's short name. */
class EditTextField(
    type: String,
    viewType: InputViewType,
    field: RecipientField,
    val suggestions: List<String>?,
    val hint: String?,
    value: String? = null,
) : PaymentField(type, viewType, field, value)

/** A drop-down input; [options] are the values offered now, a subset of [values] once filtered. */
class SelectInputField(
    type: String,
    viewType: InputViewType,
    field: RecipientField,
    val values: List<FieldValue>?,
    value: String?,
    val options: List<FieldValue>?,
) : PaymentField(type, viewType, field, value)
