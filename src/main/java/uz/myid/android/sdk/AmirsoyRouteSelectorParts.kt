package uz.myid.android.sdk

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.route.selector.data.item.AmirsoyRouteSelectorListItem

// The walking ticket's route selector (RouteSelectorFragment, RouteSelectorStore, IntentExecutor):
// the names that its files use and no file holds.

/** What the route selector takes from the flow: the store factory and the navigator that hands the chosen route back. */
interface RouteSelectorDeps : BaseComponent {
    fun getDispatcher(): ContentSlot
    fun screens(): AmirsoyMainRouter
}

/** Hears the route that the user chose. */
interface RouteSelectionListener {
    fun onTimestamp(routeId: Long)
}

interface RouteSelectorComponent {
    fun store(): RouteSelectorStore
    fun routeSelectionListener(): RouteSelectionListener
}

class RouteSelectorComponentImpl(private val deps: RouteSelectorDeps, private val args: AmirsoyRouteSelectorArgs) :
    RouteSelectorComponent {
    override fun store() = RouteSelectorStore(args, IntentExecutor(), SwitchConsumer(0), deps.getDispatcher())
    override fun routeSelectionListener(): RouteSelectionListener = deps.screens()
}

/** The deps that [provider] serves under [type] (the route selector's name for the lookup). */
fun resolveVmProvider(provider: DepsProvider, scope: Fragment, type: Class<out BaseComponent>): BaseComponent? =
    findDeps(provider, scope, type)

/** A store of a fragment, made from its component once the fragment reaches a lifecycle state. */
typealias LazyStore<S> = StoreLazyDelegate<S>

sealed interface RouteSelectorIntent {
    class SelectRoute(val id: Long) : RouteSelectorIntent
}

sealed interface RouteSelectorLabel {
    class RouteSelected(val routeId: Long) : RouteSelectorLabel
}

typealias RouteSelectorEffect = RouteSelectorLabel

/** The routes shown, in the order given. */
data class RouteSelectorState(val routes: List<AmirsoyRouteSelectorListItem>)

interface RouteSelector : Store3<RouteSelectorIntent, RouteSelectorState, RouteSelectorLabel>

/** The routes don't change while the selector is open. */
class RouteSelectorReducer : Reducer<RouteSelectorState, Nothing> {
    override fun reduce(state: RouteSelectorState, message: Nothing): RouteSelectorState = state
}

/** The label the selector's screen acts on: the chosen route closes it. */
sealed interface RouteSelectorScreenEffect
sealed interface RouteSelectorNavigationEffect : RouteSelectorScreenEffect {
    class RouteSelected(val routeId: Long) : RouteSelectorNavigationEffect
}

class AmirsoyRouteSelectorFragmentBinding(val root: View, val recyclerView: RecyclerView) {
    companion object {
        fun bind(view: View) = AmirsoyRouteSelectorFragmentBinding(view, view.requireViewById(R.id.recycler_view))
    }
}

/** Hands each state of the selector to its observers. */
class RouteSelectorRenderer {
    val observers: MutableList<RouteListObserver> = mutableListOf()

    fun render(state: RouteSelectorState) = observers.forEach { it.render(state) }
}

/** Shows the state's routes in the list. */
class RouteListObserver internal constructor(private val adapter: RouteSelectorAdapter) {
    private var shown: List<AmirsoyRouteSelectorListItem>? = null

    fun render(state: RouteSelectorState) {
        if (state.routes != shown) adapter.setItems(state.routes)
        shown = state.routes
    }
}

/** The default methods of [AnalyticsHandler], under the names its implementations call. */
object HandlerDefaults {
    fun message(o: Any?) = Unit
    fun action(o: Any?) = Unit
    fun label(o: Any?) = Unit
    fun intent(o: Any?) = Unit
}

/** The Amirsoy flow's navigator: the flow's selectors are bottom sheets, shown over the screen that opened them. */
class AmirsoyFlowAppNavigator(activity: FragmentActivity, containerId: Int, fragmentManager: FragmentManager) :
    AppNavigator(activity, containerId, fragmentManager) {
    override fun commitNewFragmentScreen(screen: FragmentScreen, addToBackStack: Boolean) {
        val fragment = screen.createFragment(fragmentFactory)
        if (fragment is DialogFragment) fragment.show(fragmentManager, screen.screenKey)
        else super.commitNewFragmentScreen(screen, addToBackStack)
    }
}
