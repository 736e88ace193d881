/*
 * Writes a chosen issuer into the selection state and then notifies onChange.
 */
package uz.myid.android.sdk

internal class StateSetterLambda(
    private val state: IssuerSelectionState?,
    private val onChange: ((PaymentIssuerValue?) -> Unit)?,
) : (PaymentIssuerValue?) -> Unit {

    override fun invoke(value: PaymentIssuerValue?) {
        // A null state or null onChange skips only that step. The state is always updated before
        // the callback runs.
        state?.selected?.value = value
        onChange?.invoke(value)
    }

}
