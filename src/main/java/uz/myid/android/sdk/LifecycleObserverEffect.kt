/*
 * Body for a disposable effect: passes a ClickGuard built from state and the scanner host to
 * owner.lifecycle.a, then returns an ObserverDisposer holding the owner and that same observer.
 */
package uz.myid.android.sdk

class LifecycleObserverEffect(
    val owner: LifecycleOwner,
    val state: StateHolder<QrPaymentUiState>,
    val callback: ScannerHost,
) : Function1<DisposableEffectScope, ObserverDisposer> {

    override fun invoke(disposable: DisposableEffectScope): ObserverDisposer {
        val observer = ClickGuard(this.state, this.callback)
        owner.lifecycle.a(observer)
        return ObserverDisposer(owner, observer)
    }
}
