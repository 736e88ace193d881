/*
 * Hosts the onboarding flow as a container fragment and supplies dependencies to its children. The
 * dependencies are built lazily from the flow argument in the fragment's arguments plus a FlowDeps
 * found among the host fragments or in its own map. The store, the navigator and the
 * FlowRouterDependency entry are all built from them on first use. Once the view exists, commands
 * from the store are collected on the view lifecycle and either close the flow or open the daily
 * banking screen.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uz.gallenex.feature.onboarding.flow.args.OnboardingFlowArgument

class OnboardingFlowFragment : ContainerFragment(), DepsProvider {

    private val depsLazy: DepsLazy<FlowDependencies> = DepsLazy(
        this,
        DepsHolder::class.java.name,
    ) {
        // The argument is the Parcelable stored under the OnboardingFlowArgument class name; if it
        // is missing, the first access fails with IllegalArgumentException.
        val flowArgs = BundleCompat.getParcelable(
            requireArguments(),
            OnboardingFlowArgument::class.java.name,
            OnboardingFlowArgument::class.java
        )

        if (flowArgs == null) {
            throw java.lang.IllegalArgumentException("Required value was null.")
        }

        // Look for the deps among the hosting fragments first, then in this fragment's own map.
        var deps: FlowDeps? = null
        // Hosts are tried in the order collectFragmentHosts yields them; the first host that is a
        // FlowDeps itself, or a DepsProvider that resolves one, wins and the loop stops.
        for (host in collectFragmentHosts(this@OnboardingFlowFragment)) {
            deps = when (host) {
                is FlowDeps -> host
                is DepsProvider -> {
                    val found = DepsLookup.findDeps(host, this, FlowDeps::class.java)
                    // A provider that returns an object of another type counts as an error rather
                    // than a miss, so the lookup throws instead of moving on to the next host.
                    if (found != null && found !is FlowDeps) {
                        throw java.lang.IllegalArgumentException(
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                "${FlowDeps::class.java.name}, received: ${found.javaClass.name}"
                        )
                    }
                    found as? FlowDeps
                }
                else -> null
            }
            if (deps != null) break
        }

        // Fallback when no host supplies FlowDeps: first this fragment itself, then the FlowDeps
        // entry in its own dependencies map; if both fail, IllegalStateException is thrown.
        if (deps == null) {
            var parentDeps = this@OnboardingFlowFragment as? FlowDeps
            if (parentDeps == null) {
                val found = findDeps(FlowDeps::class.java, dependencies)
                if (found != null && found !is FlowDeps) {
                    throw java.lang.IllegalArgumentException(
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            "${FlowDeps::class.java.name}, received: ${found.javaClass.name}"
                    )
                }
                parentDeps = found as? FlowDeps
            }
            if (parentDeps == null) {
                throw java.lang.IllegalStateException(
                    "${FlowDeps::class.java.name} can not be provided from the parent"
                )
            }
            deps = parentDeps
        }

        FlowDependencies(deps, flowArgs)
    }

    /**
     * The store is created once from the dependencies and kept under the OnboardingFlowStore class
     * name, with Lifecycle.State.CREATED passed to the delegate.
     */
    private val storeHolder = StoreLazyDelegate(
        this,
        OnboardingFlowStore::class.java.name,
        Lifecycle.State.CREATED,
    ) {
        depsLazy.value.createFlowStore()
    }

    /**
     * This map backs dependencies; its single FlowRouterDependency entry is the FlowDependencies
     * instance itself, so reading the map forces depsLazy.
     */
    private val lazyValues = lazyDepsMap {
        it[FlowRouterDependency::class.java] = depsLazy.value
    }

    override fun createNavigator(): NavigationController {
        return depsLazy.value.createNavigator()
    }

    override val dependencies: Map<Class<out BaseComponent>, BaseComponent>
        get() = lazyValues.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val store = storeHolder.resolveStore()
        val actions = store.toFlow()

        // Collection is tied to the view lifecycle and runs while it is at least CREATED, so it
        // stops with the view and a new view starts its own collection.
        viewLifecycleOwner.lifecycleScope.launch {
            actions
                .flowWithLifecycle(
                    lifecycle = viewLifecycleOwner.lifecycle,
                    minActiveState = Lifecycle.State.CREATED,
                )
                .collect {
                    // Close pops the parent fragment manager's back stack; OpenDailyBanking pushes
                    // the daily banking screen with the command's arguments through the flow
                    // router.
                    when (it) {
                        is OnboardingFlowCommand.Close -> parentFragmentManager.popBackStack()
                        is OnboardingFlowCommand.OpenDailyBanking -> depsLazy.value.flowRouter().router.navigateTo(
                            OnboardingDailyBankingScreen(it.args)
                        )
                    }
                }
        }

    }
}
