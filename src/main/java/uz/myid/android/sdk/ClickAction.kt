/*
 * Zero-argument action that passes ContractResult.Clicked to the wrapped callback each time it
 * runs.
 */
package uz.myid.android.sdk

class ClickAction(
    private val callback: Function1<ContractResult, Unit>
) : Function0<Unit> {
    override fun invoke() = callback(ContractResult.Clicked)
}
