/*
 * Callback that, for any non-null value, opens DepositInfoFragment, logs an analytics event and
 * then resets openByProductIdEvent to null.
 */
package uz.myid.android.sdk

class DepositFragmentOpener(val fragment: DepositScreenFragment): Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        if (value != null) {
            AmountFormatter.openFragment(fragment.requireActivity().supportFragmentManager, DepositInfoFragment(), true, true)
            fragment.getBinding().trackEvent("deposit_open_by_product_id")
            // After the reset, a later invoke with null does nothing, so the screen opens once per
            // event.
            fragment.getBinding().openByProductIdEvent.setValue(null)
        }
    }
}
