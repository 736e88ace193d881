/*
 * Builds a text callback that reports each new value as FieldValueChanged, tagged with the
 * recipient's id.
 */
package uz.myid.android.sdk

fun TextChangeHandler(onValueChange: (PaymentIntent) -> Unit, recipient: PaymentItem): (String) -> Unit {
        return {
            onValueChange(PaymentIntent.FieldValueChanged(recipient.id, it))
        }
    }
