package uz.myid.android.sdk

import android.os.Bundle
import uz.gallenex.feature.credit.payment.date.form.args.MicroloanAutoPaymentArgs
import uz.gallenex.feature.credits.microloan.args.MicroloanParameterArgs
import uz.gallenex.feature.microloan.add.card.args.MicroloanAddCardArgs
import uz.gallenex.feature.microloan.flow.args.MicroloanFlowArgs
import uz.anormobile.retail.R

/**
 * Hosts the microloan flow (CreditDetailsFragment opens it with [MicroloanFlowArgs]) and serves its screens' deps:
 * one flow component, whose navigator puts the screens into this fragment's container. Written from its callers:
 * no file holds it.
 */
class MicroloanPaymentFragment : BaseFragment(R.layout.microloan_payment_fragment), DepsProvider {

    /** Built on first use, once the fragment is attached. */
    internal val component: MicroloanPaymentComponent by lazy {
        MicroloanPaymentComponent(ActivityComponentImpl.AppGraph.get(requireContext()))
    }

    /** Every screen of the flow asks for its own deps type; the flow's one component serves them all. */
    private val componentsMap = DepsMaps.map {
        it[MicroloanSmsConfirmationParentDeps::class.java] = component
        it[MicroloanSelectCardDeps::class.java] = component
        it[MicroloanSendApplicationDeps::class.java] = component
        it[MicroloanCheckCardParentDeps::class.java] = component
        it[QrPaymentDependencies::class.java] = component
        it[MicroloanParameterDeps::class.java] = component
        it[QuestionnaireFormDeps::class.java] = component
        it[ContactInputDetailsDeps::class.java] = component
    }

    val components: Map<Class<out BaseComponent>, BaseComponent> by componentsMap

    override val dependencies: Map<Class<out BaseComponent>, BaseComponent>
        get() = components

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val args = requireArguments().requireParcelable<MicroloanFlowArgs>()
        // The payload chooses the first screen: the auto-payment contract opens its card step for the contract's client,
        // any other the microloan's parameter form, of the first microloan type (its value is the type's tab).
        when (val payload = args.payload) {
            is MicroloanAutoPaymentArgs -> component.openFirst(MicroloanAddCardFragment(), MicroloanAddCardArgs(payload.clientId, payload.loanId, emptyList()))
            else -> component.openFirst(MicroloanParameterFragment(), MicroloanParameterArgs(0L))
        }
    }

    /** The navigator is detached before pausing, so no screen is opened on a stopped fragment. */
    override fun onPause() {
        component.navigatorHolder().removeNavigator()
        component.host = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        component.host = this
        component.navigatorHolder().setNavigator(AmirsoyFlowAppNavigator(requireActivity(), R.id.root_view_group, childFragmentManager))
    }
}
