/*
 * Singleton menu item for the payments section, with a fixed id, a drawable icon and a
 * string-resource title, never shown as loading.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

public object PaymentSection : BaseItem() {

    public override val id: String = "Payment"

    public override val icon: IconValue = IconValue(
        value = R.drawable.payment
    )

    public override val text: Any = R.string.payments_payment_title

    public override val isLoading: Boolean = false

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any PaymentSection compares equal, which matches the constant hashCode, since the object
        // is the only instance.
        if (other !is PaymentSection) return false
        return true
    }

    public override fun hashCode(): Int = 1112835118

    public override fun toString(): String = "Payment"
}
