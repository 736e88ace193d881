/*
 * Runs the given callback on every call and ignores the merchant state passed in.
 */
package uz.myid.android.sdk

class DismissListener2(
    private val onDismiss: Function0<Unit>,
) : Function1<MerchantState?, Unit> {
    override fun invoke(state: MerchantState?) {
        onDismiss()
    }
}
