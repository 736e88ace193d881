package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.MainViewModel

/**
 * A main-screen fragment shown from [layoutId], sharing the activity's MainViewModel; its setup
 * runs in the one-argument [onViewCreated] (SavedPaymentsFragment).
 */
abstract class BaseFragment17(layoutId: Int) : Fragment(layoutId) {
    private val viewModel: MainViewModel by activityViewModels()

    val mainViewModel: MainViewModel get() = viewModel

    abstract fun onViewCreated(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }
}

fun BaseFragment17.getMainViewModel(): MainViewModel = mainViewModel

/** A LiveData observer of any value (SavedPaymentsFragment.FunctionObserver). */
interface LiveDataObserver : Observer<Any?>

/** An observer that wraps a function; two are equal when they wrap equal functions. */
interface FunctionDelegateOwner {
    fun wrappedFunction(): Function<*>
}

object FragmentViewModels {
    /** The fragment's binding, bound with [bind] once for each view the fragment gets. */
    fun <T : ViewBinding> viewBinding(fragment: Fragment, bind: (Fragment) -> T): ReadOnlyProperty<Fragment, T> =
        object : ReadOnlyProperty<Fragment, T> {
            private var binding: T? = null

            override fun getValue(thisRef: Fragment, property: kotlin.reflect.KProperty<*>): T =
                binding?.takeIf { it.root === fragment.view } ?: bind(fragment).also { binding = it }
        }
}

/** Binds a view by the layout it was inflated from, as generated data binding does. */
object DataBindingHelper {
    fun bind(layoutId: Int, view: View, component: Any?): ViewBinding = when (layoutId) {
        R.layout.sub_saved_payments -> SubSavedPaymentsBinding.bind(view)
        else -> throw IllegalArgumentException("No binding for layout $layoutId")
    }
}

/** Pull-to-refresh dispatcher of the shrunk build; case 27: the saved payments list is loaded anew. */
class FragmentRefreshListener(private val target: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener, FragmentScreenCreator {
    override fun onRefresh() {
        when (kind) {
            27 -> (target as SavedPaymentsFragment).mainViewModel.loadSavedPayments()
        }
    }

    /** Kind 16 (the Amirsoy navigator's ski-pass card replenishment) names a screen that no file holds. */
    override fun map(it: Any?): Any? = throw IllegalArgumentException("No screen of kind $kind")
}

/** Posted when a saved payment was deleted, so the list's screen refreshes. */
val MainViewModel.savedPaymentsChanged get() = savedPaymentDeleted

fun FeatureConfig.getToggle(flag: IdentifiedItem3<FeatureInitialState>): FeatureInitialState = toggle(flag)

/** The activity's MainViewModel. */
fun uz.gallenex.retail.ui.main.MainActivity.getViewModel(): MainViewModel = viewModel

/** The view model's coroutine scope. */
fun ViewModelScopes.viewModelScope(viewModel: androidx.lifecycle.ViewModel) = scopeOf(viewModel)

/** Records the widget the user came from (Analytics.setWidgetType). */
fun Analytics.logWidget(type: WidgetType2) = setWidgetType(type)

fun Logger.LogTree.log(message: String?) = logDebug(message)

/** The formatter's single instance. */
val AmountFormatter.instance: AmountFormatter get() = this

/** `scope.launch(context, start, block)` under the name the saved payments screen calls. */
fun ColorFactory.launch(
    scope: kotlinx.coroutines.CoroutineScope,
    context: kotlin.coroutines.CoroutineContext?,
    start: kotlinx.coroutines.CoroutineStart?,
    block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
    defaults: Int,
) = CoroutineLaunch.launch(scope, context, start, block, defaults)

/**
 * The saved payments screen's view: id 4, name "saved_payments_view", category "Main", with the
 * screen it was opened from and the card brand.
 */
class CardAnalyticsEvent(screenFrom: String?, cardBrand: String?) : AnalyticsEvent2(4, "saved_payments_view", "Main") {
    override val params: (EventParams) -> Unit = { event ->
        event.setNamedValue(screenFrom.orEmpty(), "screen_from")
        event.setNamedValue(cardBrand.orEmpty(), "card_brand")
    }
}

/** The saved payments' order, newest first, as the home's saved section sorts them. */
internal typealias PaymentComparator = SavedPaymentsByIdComparator

/**
 * Renames a saved payment (the saved payments screen's rename dialog). No endpoint renames one, so
 * [renamed] replaces the payment of its id in the list the view model holds, and the list's
 * observers show the new name.
 */
fun UpdateCardNameCoroutine(
    viewModel: MainViewModel,
    renamed: uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData,
    continuation: kotlin.coroutines.Continuation<*>?
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    val payments = viewModel.savedPayments
    val list = payments.value
    if (list != null) payments.value = list.map { if (it.id == renamed.id) renamed else it }
}
