/*
 * Reacts to amount input for a PaymentSubFragment, clearing the stored amount on success or
 * storing the parsed amount on error.
 */
package uz.myid.android.sdk

class AmountInputListener3(@JvmField val owner: PaymentSubFragment) : AmountInputListener {

    override fun onSuccess() {
        owner.payAmount = null
    }

    override fun onError(text: String) {
        val amount = Integer.parseInt(StringFormatter.replace(text, " ", ""))
        owner.payAmount = amount
        val minAmount = owner.getViewModel().amountLimits.getMinAmount()
        // A null minimum counts as 0.0, and hiding also needs a non-null tranId.
        if (amount.toDouble() >= (minAmount ?: 0.0) && owner.tranId != null) {
            owner.amountHidden.set(true)
        }
    }
}
