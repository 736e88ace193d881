package uz.myid.android.sdk

import retrofit2.Retrofit

/** What the transfers flow (FragmentDepsHost) takes from a host above it. */
interface TransfersDeps : BaseComponent {
    fun getRetrofit(): Retrofit

    fun getCoroutineDispatcher(): CoroutineDispatchers
}

/** The deps types the transfers flow's screens ask their host for; its one component serves them all. */
interface First1 : BaseComponent

interface SharedDeps : BaseComponent

interface ChildFlowDeps : BaseComponent

interface DependencyGraph3 : BaseComponent

/** The transfers flow's router: the flow's screens are opened on it. */
class TransfersFlowCoordinator(val router: ScreenNavigator)

/** The transfers flow's component, built once per FragmentDepsHost. */
interface TransfersComponent : First1, SharedDeps, ChildFlowDeps, DependencyGraph3 {
    val flowCoordinator: TransfersFlowCoordinator

    fun navigator(): NavigationController
}
