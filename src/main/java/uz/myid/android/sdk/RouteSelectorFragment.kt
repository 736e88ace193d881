/*
 * Shows a bottom sheet of routes. Lazily built component and store objects supply the data, list
 * taps become select-route intents, and store labels map to navigation effects. A selection is
 * reported to the listener, then the sheet closes. The component needs the fragment's arguments
 * and deps found among its hosts or on the fragment itself, so it is only created on first access.
 */
package uz.myid.android.sdk

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.map
import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.route.selector.data.item.AmirsoyRouteSelectorListItem
import uz.myid.android.sdk.RouteSelectorNavigationEffect as NavigationEffect
import uz.myid.android.sdk.RouteSelectorRenderer as ModelObserverList
import uz.myid.android.sdk.RouteSelectorScreenEffect as Effect

open class RouteSelectorFragment : BaseBottomSheetFragment(
    uz.anormobile.retail.R.layout.amirsoy_route_selector_fragment
) {

    /**
     * Built on the first read of value. Reading it before arguments are attached fails inside
     * requireNotNull with an IllegalArgumentException.
     */
    private val storeDelegate: DepsLazy<RouteSelectorComponent> = DepsLazy(
        this,
        RouteSelectorComponent::class.java.name,
    ) {
        val scope = this
        val fragment: Fragment = this@RouteSelectorFragment
        // Android 13 and later use the typed getParcelable, and older versions the deprecated one.
        // Both read the key equal to the args class name.
        val routeSelectorArgs = requireNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fragment.arguments?.getParcelable(
                    AmirsoyRouteSelectorArgs::class.java.name,
                    AmirsoyRouteSelectorArgs::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                fragment.arguments?.getParcelable<AmirsoyRouteSelectorArgs>(AmirsoyRouteSelectorArgs::class.java.name)
            }
        )

        // A provider that hands out deps of another type is a setup error.
        fun resolve(provider: DepsProvider): RouteSelectorDeps? {
            // A null here lets the search move on to the next host rather than fail.
            val resolved = resolveVmProvider(provider, scope, RouteSelectorDeps::class.java) ?: return null
            require(resolved is RouteSelectorDeps) {
                "Another deps instance is associated instead of requested.\nRequested: " +
                    "${RouteSelectorDeps::class.java.name}, received: ${resolved.javaClass.name}"
            }
            return resolved
        }

        // Hosts are tried in the order collectFragmentHosts gives them, and the first that is or
        // resolves the deps wins. If none does, the fragment itself is tried, and otherwise an
        // exception is thrown.
        val deps: RouteSelectorDeps = collectFragmentHosts(fragment).firstNotNullOfOrNull { host ->
            when (host) {
                is RouteSelectorDeps -> host

                is DepsProvider -> resolve(host)

                else -> null
            }
        } ?: (fragment as? Deps)?.let { host ->
            when (host) {
                is RouteSelectorDeps -> host

                is DepsProvider -> resolve(host)

                else -> null
            }
        } ?: throw IllegalStateException("${RouteSelectorDeps::class.java} can not be provided from the parent")

        RouteSelectorComponentImpl(deps, routeSelectorArgs)
    }

    /**
     * Reads storeDelegate, so its first get also builds the component.
     */
    private val effectStore: LazyStore<RouteSelectorStore> = LazyStore(
        this,
        RouteSelectorStore::class.java.name,
        Lifecycle.State.CREATED,
    ) { storeDelegate.value.store() }

    companion object {
        const val ZERO = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = AmirsoyRouteSelectorFragmentBinding.bind(view)

        val adapter = RouteSelectorAdapter(binding.recyclerView) { item: AmirsoyRouteSelectorListItem ->
            effectStore.get().accept(RouteSelectorIntent.SelectRoute(item.id))
        }

        val listAdapter = ModelObserverList()
            .apply { observers.add(RouteListObserver(adapter)) }

        // Turns store labels into screen effects bound to the view lifecycle. RouteSelected is the
        // only label and maps to a navigation effect carrying the route id.
        bindTo(
            effectStore.get().toFlow().map<RouteSelectorLabel, Effect> { label ->
                when (label) {
                    is RouteSelectorLabel.RouteSelected -> NavigationEffect.RouteSelected(label.routeId)
                }
            },
            viewLifecycleOwner,
            ::onEffect,
        )

        // Each ticker emission is rendered through the renderer, whose single observer feeds the
        // adapter.
        bindTo(effectStore.get().toTickerFlow(), viewLifecycleOwner, listAdapter::render)
    }

    private fun onEffect(effect: Effect) {
        when (effect) {
            is NavigationEffect -> when (effect) {
                is NavigationEffect.RouteSelected -> {
                    // The listener gets the route id before dismiss, so the choice is reported
                    // before the sheet closes.
                    storeDelegate
                        .value
                        .routeSelectionListener()
                        .onRouteSelected(effect.routeId)

                    dismiss()
                }
            }
        }
    }
}
