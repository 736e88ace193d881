/*
 * Collects screen effects through withLifecycle on the owner's lifecycle and minState. Each effect
 * is handed to an EffectCollector for the fragment via FlowCollectorAdapter.
 */
package uz.myid.android.sdk

class LifecycleCollector(
    private val flow: Flow<ScreenEffect>,
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val fragment: TransfersMainFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.withLifecycle(owner.lifecycle, minState)
            .collect(FlowCollectorAdapter(EffectCollector(fragment), DefaultBinding))
    }
}
