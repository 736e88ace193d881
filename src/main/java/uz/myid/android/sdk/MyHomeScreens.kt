package uz.myid.android.sdk

import androidx.compose.runtime.collectAsState
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

// What the my-home flow's start screens (MyHomeMainFragment, MyHomeCreateGroupFragment,
// MyHomeGroupDetailsFragment) name, under the names they use.

/** The base of the flow's view screens: a fragment with its layout and the dismiss-result hook. */
typealias MyHomeBaseFragment = BaseFragment4

/** A screen's view model (store) kept in the fragment's ViewModel store; see [StoreLazyDelegate]. */
typealias ViewModelHolder<S> = StoreLazyDelegate<S>

/** The screen whose header back button ScreenEventSender serves. */
typealias MyHomeFragment = MyHomeCreateGroupFragment

/** The lifecycle states at which a screen's view model is created. */
object ScreenLifecycle {
    object State {
        val CREATED: Lifecycle.State = Lifecycle.State.CREATED
    }
}

/** The hosts above [fragment] that may serve its deps, nearest first. */
fun findParentDeps(fragment: Fragment): List<BaseComponent> = parentDeps(fragment)

object DepsProviders {
    /** The hosts above [fragment] that keep a deps map, nearest first. */
    fun fromParents(fragment: Fragment): List<DepsProvider> = parentDeps(fragment).filterIsInstance<DepsProvider>()
}

/** The arguments that a screen was built with, read under [key]. */
object BundleParcelables {
    fun <T : android.os.Parcelable> getParcelable(bundle: android.os.Bundle, key: String, clazz: Class<T>): T? =
        getParcelableCompat(bundle, key, clazz)
}

/** What the flow's screens are given by the flow's component. */
internal interface MyHomeScreenDeps : BaseComponent {
    /** The host's deps of the whole flow. */
    val featureDeps: MyHomeFeatureApi

    /** Opens the flow's screens in the flow's container. */
    val flowRouter: MyHomeFlowRouter

    /** The flow's handler (the first commit's): the search screens open through it. */
    val flowHandler: MyHomeFlowHandler
}

internal interface MyHomeMainDeps : MyHomeScreenDeps

internal interface MyHomeCreateGroupDeps : MyHomeScreenDeps

internal interface MyHomeGroupDetailsDeps : MyHomeScreenDeps

/** What the main screen asks its view model to do. */
sealed interface MyHomeMainIntent {
    data object OnStartScreenIntent : MyHomeMainIntent

    data object OnBackClickIntent : MyHomeMainIntent

    data object OnCreateGroupClickIntent : MyHomeMainIntent

    data class OnHomeClickIntent(val homeId: String) : MyHomeMainIntent

    /** A home was dragged from one place of the list to another. */
    data class OnItemsMovedIntent(val fromPosition: Int, val toPosition: Int) : MyHomeMainIntent

    /** The drag ended: the new order is saved. */
    data object OnHomeDragFinishedIntent : MyHomeMainIntent
}

/** Binding of myhome_main_fragment. */
class MyhomeMainBinding private constructor(
    private val rootView: android.view.View,
    val myhomeMainHeader: uz.gallenex.uikit.view.pageheader.PageHeader,
    val myhomeMainRv: androidx.recyclerview.widget.RecyclerView,
    val myhomeMainErrorView: uz.gallenex.uikit.view.other.LoadingStatus,
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): android.view.View = rootView

    companion object {
        @JvmStatic
        fun bind(view: android.view.View) = MyhomeMainBinding(
            view,
            view.findViewById(uz.anormobile.retail.R.id.myhome_main_header)!!,
            view.findViewById(uz.anormobile.retail.R.id.myhome_main_rv)!!,
            view.findViewById(uz.anormobile.retail.R.id.myhome_main_error_view)!!,
        )
    }
}

/** Binding of myhome_create_group_fragment. */
class MyHomeCreateGroupBinding private constructor(
    private val rootView: android.view.View,
    val myhomeCreateGroupHeader: uz.gallenex.uikit.view.pageheader.PageHeader,
    val myhomeCreateGroupRv: androidx.recyclerview.widget.RecyclerView,
    val myhomeCreateGroupButtonsContainer: android.widget.LinearLayout,
    val myhomeCreateGroupBtnAdd: uz.gallenex.uikit.view.button.Button,
    val myhomeCreateGroupBtnCreate: uz.gallenex.uikit.view.button.Button,
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): android.view.View = rootView

    companion object {
        @JvmStatic
        fun bind(view: android.view.View) = MyHomeCreateGroupBinding(
            view,
            view.findViewById(uz.anormobile.retail.R.id.myhome_create_group_header)!!,
            view.findViewById(uz.anormobile.retail.R.id.myhome_create_group_rv)!!,
            view.findViewById(uz.anormobile.retail.R.id.myhome_create_group_buttons_container)!!,
            view.findViewById(uz.anormobile.retail.R.id.myhome_create_group_btn_add)!!,
            view.findViewById(uz.anormobile.retail.R.id.myhome_create_group_btn_create)!!,
        )
    }
}

/** The store's states, as the create-group screen reads them. */
val <S : Any> Store3<*, S, *>.stateFlow: kotlinx.coroutines.flow.StateFlow<S>
    get() = states

/** The store's labels of type [L], as the create-group screen reads them. */
fun <L : Any> Store3<*, *, L>.flowOf(): kotlinx.coroutines.flow.Flow<L> = labels

/** The store's states, as the main screen reads them. */
fun <S : Any> Store3<*, S, *>.toTickerFlow(): kotlinx.coroutines.flow.StateFlow<S> = states

/** The store's states, as the group-details screen hands them to its composables. */
fun <S : Any> Store3<*, S, *>.toStateHolder(): kotlinx.coroutines.flow.StateFlow<S> = states


/** The state that a composable reads, updated with each new state of [states]. */
@androidx.compose.runtime.Composable
fun <S> FragmentViewModels.collectAsState(states: kotlinx.coroutines.flow.StateFlow<S>): androidx.compose.runtime.State<S> =
    states.collectAsState()

/** The group-details screen's store. */
typealias MyHomeGroupDetailsViewModel = CardStore

/** The shrunk name of the icon class that the my-home models (Payment.logo) are typed with. */
typealias gS1 = IconValue

/** How a view takes the system bars' [insets] (the my-home screens' header and list). */
fun interface InsetsApplier {
    fun apply(view: android.view.View, insets: androidx.core.graphics.Insets)
}

/** A header takes the status bar's height above its content. */
object HeaderInsetsApplier : InsetsApplier {
    override fun apply(view: android.view.View, insets: androidx.core.graphics.Insets) {
        view.setPadding(view.paddingLeft, insets.top, view.paddingRight, view.paddingBottom)
    }
}

/** A list takes the navigation bar's height below its last row. */
object ListInsetsApplier : InsetsApplier {
    override fun apply(view: android.view.View, insets: androidx.core.graphics.Insets) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
    }
}

fun android.view.View.applyInsets(applier: InsetsApplier) = applyViewInsets { applier.apply(this, it) }

/** Runs [block] with the system bars' insets each time the window hands them to this view. */
fun android.view.View.applyViewInsets(block: android.view.View.(androidx.core.graphics.Insets) -> Unit) {
    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.block(insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars()))
        insets
    }
    androidx.core.view.ViewCompat.requestApplyInsets(this)
}

/** The group-details screen's component: its store and the navigator that leaves the screen. */
internal interface MyHomeGroupDetailsComponent {
    fun createViewModel(): MyHomeGroupDetailsViewModel

    fun getNavigator5(): MyHomeGroupDetailsNavigator
}

/**
 * Where the group-details screen goes. The screens it opens report back whether they changed
 * anything (a transfer made, a payment edited), and the group is then loaded anew.
 */
interface MyHomeGroupDetailsNavigator {
    /** Leaves the screen; [isGroupDeleted] tells the screen below that the group is gone. */
    fun navigateBack(isGroupDeleted: Boolean)

    /** Opens the transfer to [account] with [amount] filled in. */
    fun fetchRate(account: String, amount: Double): androidx.lifecycle.LiveData<Boolean>

    /** Opens the details of the group's payment [paymentId]. */
    fun fetchDetails(paymentId: String): androidx.lifecycle.LiveData<Boolean>

    /** Opens the adding of a payment to the group [groupId] of home [homeId]. */
    fun setBalance(groupId: String, homeId: String)
}

/** After a transfer made from the group, its payments are loaded anew. */
class TransferResultObserver(private val fragment: MyHomeGroupDetailsFragment) : androidx.lifecycle.Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.viewModel.accept(PaymentsIntent.LoadPayments)
    }
}

/** After a payment's details were changed, the group's payments are loaded anew. */
class DetailsResultObserver(private val fragment: MyHomeGroupDetailsFragment) : androidx.lifecycle.Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.viewModel.accept(PaymentsIntent.LoadPayments)
    }
}
