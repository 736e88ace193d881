package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.RecyclerView
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.age.selector.args.AmirsoyAgeSelectorArgs
import uz.gallenex.feature.amirsoy.age.selector.data.item.AmirsoyAgeSelectorListItem

// The walking ticket's age selector (AmirsoyAgeSelectorFragment, AgeSelectorStore, ActionExecutor,
// ItemsBinder2.kt's ItemsBinder, AgeSelectorAdapter): the names that its files use and no file holds.

/** What the age selector takes from the flow: the store factory and the navigator that hands the chosen age back. */
interface AgeSelectorDependencies : BaseComponent {
    fun getDispatcher(): ContentSlot
    fun screens(): AmirsoyMainRouter
}

/** Takes the age that the user chose back to the screen that opened the selector. */
interface AgeSelectorResultHolder {
    fun setAgeSelectorResult(ageId: Long)
}

interface AgeSelectorComponentApi {
    fun ageSelectorStore(): AgeSelectorStore
    val stateHolder: AgeSelectorResultHolder
}

class AgeSelectorComponent(private val deps: AgeSelectorDependencies, private val args: AmirsoyAgeSelectorArgs) :
    AgeSelectorComponentApi {
    override fun ageSelectorStore() = AgeSelectorStore(args, ActionExecutor(), ForwardingLogger(), deps.getDispatcher())
    override val stateHolder: AgeSelectorResultHolder get() = deps.screens()
}

/** The arguments' parcelable stored under its class name. */
inline fun <reified T : Parcelable> Bundle.compatGetParcelable(): T? =
    BundleCompat.getParcelable(this, T::class.java.name, T::class.java)

interface AgeSelectorApi : ActionRelay<RouteEvent, AmirsoyAgeSelectorState, AgeSelectorLabel>

sealed interface RouteLabel {
    /** The chosen age. */
    class Open(val id: Long) : RouteLabel
}

typealias AgeSelectorLabel = RouteLabel

/** What the age selector's screen acts on. */
sealed interface AgeSelectorEffect

/** The ages don't change while the selector is open. */
class AmirsoyAgeSelectorReducer : Reducer<AmirsoyAgeSelectorState, Nothing> {
    override fun reduce(state: AmirsoyAgeSelectorState, message: Nothing): AmirsoyAgeSelectorState = state
}

/** An executor of the age selector: each intent goes to [executeIntent]. */
abstract class BaseIntentExecutor : BaseViewModel<RouteEvent, Nothing, AmirsoyAgeSelectorState, Nothing, AgeSelectorLabel>() {
    abstract fun executeIntent(intent: RouteEvent)

    override fun onIntent(intent: RouteEvent) = executeIntent(intent)
}

// ItemsBinder's names for the selector's state and rows.
typealias AgeSelectorState = AmirsoyAgeSelectorState
typealias MainViewItem = AmirsoyAgeSelectorListItem

class AmirsoyAgeSelectorFragmentBinding(val root: View, val recyclerView: RecyclerView) {
    companion object {
        fun bind(view: View) = AmirsoyAgeSelectorFragmentBinding(view, view.requireViewById(R.id.recycler_view))
    }
}

// The age selector's list under the fragment's and the adapter's names.
typealias AgesAdapterHolder = ItemsAdapterHolder
typealias ListItemDelegate<T, VH> = AdapterDelegate<T, VH>

/** The inflater of the views placed in this group. */
val ViewGroup.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

/** A row of the age selector. */
class AgeSelectorItemBinding(private val rootView: TextView, val titleTextView: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): AgeSelectorItemBinding {
            val view = inflater.inflate(R.layout.amirsoy_age_selector_item, parent, attachToParent) as TextView
            return AgeSelectorItemBinding(view, view)
        }
    }
}

/** Hands each state of the selector to its binders. */
class AgeSelectorRenderer {
    val binders: MutableList<ValueListener<AmirsoyAgeSelectorState>> = mutableListOf()

    fun render(state: AmirsoyAgeSelectorState) = binders.forEach { it.accept(state) }
}
