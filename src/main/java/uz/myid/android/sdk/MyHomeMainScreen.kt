package uz.myid.android.sdk

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.myhome.flow.data.model.MyHomeChangeObserver
import uz.gallenex.resource.text.Text

// What the my-home main screen (MyHomeMainFragment) names: its component, view model, state,
// navigator and the listeners it hands its views.

/** The main screen's component, built from the flow's deps. */
internal interface MyHomeMainComponent {
    fun provideMainViewModel(): MyHomeMainViewModel

    fun provideMyHomeNavigator(): MyHomeMainNavigator
}

internal class MyHomeMainComponentImpl(private val deps: MyHomeMainDeps) : MyHomeMainComponent {
    override fun provideMainViewModel(): MyHomeMainViewModel = MyHomeMainViewModel(
        MyHomeRepositoryImpl4(deps.featureDeps.errorHandler.create(MyHomeService::class.java)),
        deps.featureDeps.myHomeObserver,
    )

    override fun provideMyHomeNavigator(): MyHomeMainNavigator =
        MyHomeMainNavigator(deps.flowRouter, deps.featureDeps.myHomeState)
}

/** The homes block of the main screen's list, reordered by dragging. */
typealias MyHomesList = MyHomesListItem

val MyHomesListItem.items: List<MyHomeListItem>
    get() = list

/** A title row of the main screen's list. */
data class HeadingItem(
    val text: Text,
    val textStyle: TypographyStyle,
    override val listId: Any,
) : ListItemPayload

/**
 * What the main screen shows. [Mode.Empty] is the first load (shimmer rows), [Mode.Loading] the
 * failed load (the error view with its reload button), [Mode.Content] the list: the create-group
 * card, the titled homes and the partners.
 */
data class MyHomeMainState(
    val mode: Mode,
    val header: ListItemPayload,
    val homesList: MyHomesList,
    val sectionTitle: ListItemPayload,
    val partners: List<ListItemPayload>,
    val partnersHeader: ListItemPayload,
) {
    enum class Mode { Loading, Empty, Content }

    companion object {
        val INITIAL = MyHomeMainState(
            mode = Mode.Empty,
            header = PaymentAddListItem(title = Text.Res(R.string.add_my_home), listId = "myhome_main_create_group"),
            homesList = MyHomesListItem(emptyList()),
            sectionTitle = HeadingItem(Text.Res(R.string.myhome_main_myhome), TypographyStyle.HeadingLarge, "myhome_main_homes"),
            partners = emptyList(),
            partnersHeader = HeadingItem(Text.Res(R.string.main_my_home_header), TypographyStyle.HeadingLarge, "myhome_main_partners"),
        )
    }
}

/**
 * The shimmer rows shown while the homes load for the first time: a block for the create-group
 * card, then four rows of a short title over a full-width block.
 */
object ShimmerPlaceholders {
    val SHIMMER_ITEMS: List<ListItemPayload> = buildList {
        add(ShimmerCommonListItem(listId = "myhome_shimmer_header", heightDp = 72, bottomMarginDp = 16))
        repeat(4) { index ->
            add(ShimmerCommonListItem(listId = "myhome_shimmer_title_$index", heightDp = 14, widthDp = 74))
            add(ShimmerCommonListItem(listId = "myhome_shimmer_row_$index", heightDp = 48, topMarginDp = 8, bottomMarginDp = 16))
        }
    }
}

/**
 * The main screen's store: it loads the homes in their saved order, lets the user reorder them by
 * dragging and saves the new order when the drag ends (restoring the saved order if that fails),
 * and turns the screen's clicks into navigation events.
 */
class MyHomeMainViewModel internal constructor(
    private val repository: MyHomesRepository,
    private val changeObserver: MyHomeChangeObserver,
) : Store3<MyHomeMainIntent, MyHomeMainState, MyHomeMainEvent> {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val stateObservers = mutableListOf<ResultCallback5<MyHomeMainState>>()
    private val labelObservers = mutableListOf<ResultCallback5<MyHomeMainEvent>>()
    private val pendingLabels = ArrayDeque<MyHomeMainEvent>()
    private var savedOrder: List<MyHomeListItem> = emptyList()
    private var initialized = false

    override var state: MyHomeMainState = MyHomeMainState.INITIAL
        private set(value) {
            field = value
            stateObservers.toList().forEach { it.onSuccess(value) }
        }

    override fun init() {
        initialized = true
    }

    override fun accept(intent: MyHomeMainIntent) {
        when (intent) {
            MyHomeMainIntent.OnStartScreenIntent -> loadHomes()
            MyHomeMainIntent.OnBackClickIntent -> publish(MyHomeMainEvent.NavigateBack)
            MyHomeMainIntent.OnCreateGroupClickIntent -> publish(MyHomeMainEvent.NavigateToCreateGroup)
            is MyHomeMainIntent.OnHomeClickIntent -> publish(MyHomeMainEvent.NavigateToHome(intent.homeId))
            is MyHomeMainIntent.OnItemsMovedIntent -> moveHome(intent.fromPosition, intent.toPosition)
            MyHomeMainIntent.OnHomeDragFinishedIntent -> saveOrder()
        }
    }

    private fun loadHomes() {
        // The shimmer shows only until the first list; later loads keep the list on screen.
        if (state.mode != MyHomeMainState.Mode.Content) state = state.copy(mode = MyHomeMainState.Mode.Empty)
        scope.launch {
            repository.getMyHomesOrdered()
                .onSuccess { homes ->
                    savedOrder = homes
                    state = state.copy(mode = MyHomeMainState.Mode.Content, homesList = MyHomesListItem(homes))
                }
                .onFailure { state = state.copy(mode = MyHomeMainState.Mode.Loading) }
        }
    }

    private fun moveHome(from: Int, to: Int) {
        val homes = state.homesList.items.toMutableList()
        if (from !in homes.indices || to !in homes.indices) return
        homes.add(to, homes.removeAt(from))
        state = state.copy(homesList = MyHomesListItem(homes))
    }

    private fun saveOrder() {
        val homes = state.homesList.items
        if (homes == savedOrder) return
        val order = LinkedHashMap<Int, MyHomeListItem>()
        homes.forEachIndexed { index, home -> order[index] = home }
        scope.launch {
            repository.updateMyHomesOrder(order)
                .onSuccess {
                    savedOrder = homes
                    changeObserver.onChange()
                }
                .onFailure {
                    state = state.copy(homesList = MyHomesListItem(savedOrder))
                    publish(MyHomeMainEvent.NewOrderSavingFailed())
                }
        }
    }

    /** Labels published while nobody observes wait for the first observer. */
    private fun publish(event: MyHomeMainEvent) {
        if (labelObservers.isEmpty()) pendingLabels.addLast(event)
        else labelObservers.toList().forEach { it.onSuccess(event) }
    }

    override fun states(observer: ResultCallback5<MyHomeMainState>): Resettable2 {
        stateObservers += observer
        observer.onSuccess(state)
        return object : Resettable2 {
            override fun reset() {
                stateObservers -= observer
            }
        }
    }

    override fun labels(observer: ResultCallback5<MyHomeMainEvent>): Resettable2 {
        labelObservers += observer
        while (pendingLabels.isNotEmpty()) observer.onSuccess(pendingLabels.removeFirst())
        return object : Resettable2 {
            override fun reset() {
                labelObservers -= observer
            }
        }
    }

    override fun dispose() {
        scope.cancel()
        stateObservers.toList().forEach { it.onComplete() }
        labelObservers.toList().forEach { it.onComplete() }
        stateObservers.clear()
        labelObservers.clear()
    }
}

/**
 * Where the main screen goes. The create-group and group-details screens report back under
 * [CREATE_GROUP_RESULT] / [HOME_RESULT] whether they changed the homes; the host's back closes the
 * flow.
 */
class MyHomeMainNavigator internal constructor(
    private val flowRouter: MyHomeFlowRouter,
    private val host: MyHomeState,
) {
    fun createGroupEvents(): LiveData<Boolean> =
        resultOf(CREATE_GROUP_RESULT).also { flowRouter.navigateToCreateGroup() }

    fun homeEvents(homeId: String): LiveData<Boolean> =
        resultOf(HOME_RESULT).also { flowRouter.navigateToGroupDetails(homeId) }

    fun finishNavigation() = host.goBack()

    private fun resultOf(key: String): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        flowRouter.router.setResultListener(key) { result.value = it as? Boolean ?: false }
        return result
    }

    companion object {
        const val CREATE_GROUP_RESULT = "MY_HOME_CREATE_GROUP_RESULT"
        const val HOME_RESULT = "MY_HOME_GROUP_RESULT"
    }
}

/** The error view's reload button loads the homes again. */
class ReloadButtonListener(private val fragment: MyHomeMainFragment) : () -> Unit {
    override fun invoke() = fragment.mainViewModel.accept(MyHomeMainIntent.OnStartScreenIntent)
}

/** The header's back button leaves my home. */
class NavigationButtonListener(private val fragment: MyHomeMainFragment) : () -> Unit {
    override fun invoke() = fragment.mainViewModel.accept(MyHomeMainIntent.OnBackClickIntent)
}

/** A group created on the create-group screen shows in the list at once. */
class CreateGroupResultListener(private val fragment: MyHomeMainFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.mainViewModel.accept(MyHomeMainIntent.OnStartScreenIntent)
    }
}

/** A home changed or deleted on its screen is loaded anew. */
class HomeResultListener(private val fragment: MyHomeMainFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.mainViewModel.accept(MyHomeMainIntent.OnStartScreenIntent)
    }
}

/** Calls [listener] with each result of the screens that close over [owner] (see [ResultLoader.load]). */
fun <T : NavResult> ResultLoader<T>.observe(owner: LifecycleOwner, listener: (T) -> Unit) = load(owner, listener)
