/*
 * Hosts the Amirsoy screen flow as a fragment that owns one flow component and hands it to its
 * child screens. The component is built from parent dependencies found up the fragment chain plus
 * the app graph. The same instance is registered in componentsMap under each screen's deps type
 * and exposed as dependencies. onCreate opens the main screen from the fragment arguments.
 * onResume sets a navigator over the child fragment manager and onPause removes it, so a navigator
 * is set only between those two calls.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import uz.gallenex.feature.amirsoy.flow.args.AmirsoyFlowArgs
import uz.gallenex.feature.amirsoy.main.args.AmirsoyMainArgs
import uz.anormobile.retail.R

class AmirsoyFlowFragment : BaseFragment(R.layout.amirsoy_flow_fragment), DepsProvider, SkiPassTypeListener {

    /**
     * The block resolves AmirsoyFlowParentDeps and builds AmirsoyFlowComponent. It calls
     * requireContext, so component must first be read after the fragment is attached, as onCreate
     * does.
     */
    private val deps = DepsBinding<AmirsoyFlowDeps>(this, AmirsoyFlowDeps::class.java.name) {
        // The parents are searched first, then this fragment itself and its own components.
        val parentDeps = FragmentParents.parentsOf(this@AmirsoyFlowFragment).firstNotNullOfOrNull { parent ->
            when (parent) {
                is AmirsoyFlowParentDeps -> parent
                is DepsProvider -> {
                    // A DepsProvider ancestor is asked for the parent deps. If it returns an
                    // object of another type, the require below fails with
                    // IllegalArgumentException. A null result lets the search move on to the next
                    // ancestor.
                    val found = DepsLookups.findDeps(parent, this, AmirsoyFlowParentDeps::class.java)
                    require(found == null || found is AmirsoyFlowParentDeps) {
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            "${AmirsoyFlowParentDeps::class.java.name}, received: ${found?.javaClass?.name}"
                    }
                    found as? AmirsoyFlowParentDeps
                }
                else -> null
            }
        } ?: run {
            // Reached only when no ancestor supplied the deps. The fragment itself is tried first,
            // then its own components map, and if both fail an IllegalStateException is thrown.
            val self: Any = this@AmirsoyFlowFragment
            val ownDeps = if (self is AmirsoyFlowParentDeps) {
                self
            } else {
                val found = findDeps(AmirsoyFlowParentDeps::class.java, this@AmirsoyFlowFragment.components)
                require(found == null || found is AmirsoyFlowParentDeps) {
                    "Another deps instance is associated instead of requested.\nRequested: " +
                        "${AmirsoyFlowParentDeps::class.java.name}, received: ${found?.javaClass?.name}"
                }
                found as? AmirsoyFlowParentDeps
            }
            ownDeps ?: throw IllegalStateException(
                "${AmirsoyFlowParentDeps::class.java.name} can not be provided from the parent"
            )
        }
        // The parent deps and the application-level graph taken from the context together make up
        // the flow component.
        AmirsoyFlowComponent(parentDeps, ActivityComponentImpl.AppGraph.get(requireContext()))
    }

    /**
     * Every listed deps type maps to the one flow component, so a child screen asking for any of
     * these types gets this same instance.
     */
    private val componentsMap = DepsMaps.map {
        it.put(AmirsoyMainDeps::class.java, component)
        it.put(AmirsoyCardsDeps::class.java, component)
        it.put(AmirsoyCardDetailsDeps::class.java, component)
        it.put(AmirsoyAddCardDeps::class.java, component)
        it.put(AmirsoyTariffsDeps::class.java, component)
        it.put(AmirsoyTariffDetailsDeps::class.java, component)
        it.put(AmirsoyCartDeps::class.java, component)
        it.put(AmirsoyCheckoutDeps::class.java, component)
        it.put(AmirsoyPaymentDeps::class.java, component)
        it.put(AmirsoyPaymentResultDeps::class.java, component)
        it.put(AmirsoyHistoryDeps::class.java, component)
        it.put(AmirsoyHistoryDetailsDeps::class.java, component)
        it.put(AmirsoyTopUpDeps::class.java, component)
        it.put(AmirsoyTopUpResultDeps::class.java, component)
        it.put(AmirsoyRulesDeps::class.java, component)
        it.put(AmirsoyMapDeps::class.java, component)
        it.put(AmirsoyInfoDeps::class.java, component)
        it.put(AmirsoyScheduleDeps::class.java, component)
        it.put(AmirsoyWeatherDeps::class.java, component)
        it.put(CardSelectionDeps::class.java, component)
        it.put(RouteSelectorDeps::class.java, component)
        it.put(AgeSelectorDependencies::class.java, component)
        it.put(PaymentDeps::class.java, component)
        it.put(AmirsoyParentDeps::class.java, component)
        it.put(DatePickerDeps::class.java, component)
        it.put(TransactionDetailsDeps::class.java, component)
    }

    val component: AmirsoyFlowDeps by deps

    val components: Map<Class<out BaseComponent>, BaseComponent> by componentsMap

    /**
     * Exposes the same map to DepsProvider lookups, such as the one in the deps block above that
     * queries provider parents.
     */
    override val dependencies: Map<Class<out BaseComponent>, BaseComponent>
        get() = components

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navigator = component.navigator()
        val arguments = requireArguments()
        // From API 33 the typed getParcelable overload is used and older versions use the untyped
        // call; both are keyed by the AmirsoyFlowArgs class name.
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(AmirsoyFlowArgs::class.java.name, AmirsoyFlowArgs::class.java)
        } else {
            arguments.getParcelable<Parcelable>(AmirsoyFlowArgs::class.java.name)
        }
        // Missing arguments fail with IllegalArgumentException, and a parcelable of another type
        // fails with ClassCastException.
        val args = requireNotNull(parcelable) as AmirsoyFlowArgs
        // The main screen gets the account, optional id, recipient logo and type copied unchanged
        // from the flow arguments.
        navigator.openAmirsoyMain(
            AmirsoyMainArgs(
                accountId = args.accountId,
                optionalId = args.optionalId,
                recipientLogo = args.recipientLogo,
                type = args.type,
            )
        )
    }

    override fun onPause() {
        // The navigator is removed before super.onPause, so the holder no longer points at this
        // fragment's navigator once it stops being resumed.
        component.navigatorHolder().removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val navigatorHolder = component.navigatorHolder()
        // A fresh navigator is made on each resume. It is bound to the current activity and places
        // screens into root_view_group through childFragmentManager.
        val navigator = AmirsoyFlowAppNavigator(requireActivity(), R.id.root_view_group, childFragmentManager)
        navigatorHolder.setNavigator(navigator)
    }

    /** The ski-pass actions dialog's choice goes to the screen that opened it. */
    override fun handle(skiPassType: SkiPassType) {
        component.screens().handle(skiPassType)
    }

    companion object {
        private const val ZERO: Int = 0
    }
}
