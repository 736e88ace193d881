package uz.myid.android.sdk

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import uz.gallenex.feature.onboarding.db.args.OnboardingDailyBankingArgs
import uz.gallenex.feature.onboarding.flow.args.DailyBankingOnboardingArgument
import uz.gallenex.feature.onboarding.flow.args.OnboardingFlowArgument

/** What a host of the onboarding flow gives it: being its host (the flow builds its own router). */
interface FlowDeps : BaseComponent

/** The onboarding flow's router, as the flow hands it to its screens. */
interface FlowRouterDependency : BaseComponent {
    fun flowRouter(): FlowRouter
}

/** What the onboarding flow does next. */
sealed interface OnboardingFlowCommand {
    /** Leave the flow. */
    data object Close : OnboardingFlowCommand

    /** Show the daily-banking onboarding with the steps of [args]. */
    class OpenDailyBanking(val args: OnboardingDailyBankingArgs) : OnboardingFlowCommand
}

/**
 * The onboarding flow's store: the daily-banking onboarding opens with the steps its argument
 * enables; any other onboarding leaves the flow (as OnboardingFlowActionHandler decides). The
 * command is given once, however often the flow's view is created again.
 */
class OnboardingFlowStore(argument: OnboardingFlowArgument) {
    private val commands = Channel<OnboardingFlowCommand>(Channel.BUFFERED)

    init {
        val onboarding = argument.onboarding
        commands.trySend(
            if (onboarding is DailyBankingOnboardingArgument) {
                OnboardingFlowCommand.OpenDailyBanking(
                    OnboardingDailyBankingArgs(
                        showPromo = onboarding.showPromo,
                        showMobileOperator = onboarding.showMobileOperator,
                        showMyHome = onboarding.showMyHome,
                    )
                )
            } else {
                OnboardingFlowCommand.Close
            }
        )
    }

    fun toFlow(): Flow<OnboardingFlowCommand> = commands.receiveAsFlow()
}

/**
 * The onboarding flow's component: its host's deps, its argument, its own screen router and the
 * holder its container binds the navigator to.
 */
class FlowDependencies(val deps: FlowDeps, val argument: OnboardingFlowArgument) : FlowRouterDependency {
    private val cicerone = Cicerone.create(ScreenNavigator())
    private val router = object : FlowRouter {
        override val router: ScreenNavigator get() = cicerone.router
    }

    fun createFlowStore() = OnboardingFlowStore(argument)

    fun createNavigator(): NavigationController = cicerone.getNavigatorHolder()

    override fun flowRouter(): FlowRouter = router
}

/** The daily-banking onboarding's screen in the flow. */
fun OnboardingDailyBankingScreen(args: OnboardingDailyBankingArgs) =
    FragmentScreen { OnboardingDailyBankingFragment.newInstance(args) }
