package uz.myid.android.sdk

import com.github.terrakok.cicerone.Cicerone

/**
 * The transfers flow's component, made by [FragmentDepsHost] from its parent's deps: the flow's own
 * navigation (a router for its screens and the holder the host's container attaches to) and the
 * flow's repositories for the screens below it.
 */
class TransfersComponentImpl(
    val deps: TransfersDeps,
    val recipientRepository: CardRecipientRepository,
    val transfersRepository: TransfersRepository,
    val host: FragmentDepsHost,
) : TransfersComponent {

    private val cicerone = Cicerone.create(ScreenNavigator())

    override val flowCoordinator: TransfersFlowCoordinator = TransfersFlowCoordinator(cicerone.router)

    override fun navigator(): NavigationController = cicerone.getNavigatorHolder()
}
