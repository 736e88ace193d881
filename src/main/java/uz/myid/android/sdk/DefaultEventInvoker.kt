/*
 * Zero-argument callback passing CalculatorIntent.CloseUserRoleComponent to the stored action on
 * every call.
 */
package uz.myid.android.sdk

class DefaultEventInvoker(
    @JvmField val action: (CalculatorIntent) -> Unit
) : Lambda(0), () -> Unit {
    override operator fun invoke() {
        action(CalculatorIntent.CloseUserRoleComponent)
    }
}
