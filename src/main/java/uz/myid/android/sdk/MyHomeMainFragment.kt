/*
 * Shows the home list screen by resolving its dependencies, obtaining a view model, and rendering
 * what that view model emits. Lifecycle callbacks and list interactions become intents passed to
 * accept. The view model answers with a state stream that rebuilds the whole list, and with
 * one-off events that show a toast or go to the navigator. The navigator is built lazily from the
 * same component the first time anything needs it.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import uz.gallenex.resource.text.Text
import uz.gallenex.uikit.view.other.LoadingStatus
import uz.anormobile.retail.R
import uz.myid.android.sdk.MyHomeMainEvent.NewOrderSavingFailed as Error
import uz.myid.android.sdk.MyHomeMainEvent.NavigateBack
import uz.myid.android.sdk.MyHomeMainEvent.NavigateToCreateGroup
import uz.myid.android.sdk.MyHomeMainEvent.NavigateToHome
import uz.myid.android.sdk.MyHomeMainIntent.OnBackClickIntent
import uz.myid.android.sdk.MyHomeMainIntent.OnCreateGroupClickIntent
import uz.myid.android.sdk.MyHomeMainIntent.OnHomeClickIntent
import uz.myid.android.sdk.MyHomeMainIntent.OnHomeDragFinishedIntent
import uz.myid.android.sdk.MyHomeMainIntent.OnItemsMovedIntent
import uz.myid.android.sdk.MyHomeMainIntent.OnStartScreenIntent

class MyHomeMainFragment : MyHomeBaseFragment(R.layout.myhome_main_fragment) {

    private val component = bindDeps<MyHomeMainComponent> {
        // the deps are looked up in the parents first, then in the fragment itself
        val deps = findParentDeps(this@MyHomeMainFragment).firstNotNullOfOrNull { parent ->
            when (parent) {
                is MyHomeMainDeps -> parent
                is DepsHolder -> {
                    // A DepsHolder resolves by class. A null result moves the search on to the
                    // next parent, but a non-null result of another type fails the require with
                    // IllegalArgumentException instead of being skipped.
                    val resolved = resolveDeps(parent, this, MyHomeMainDeps::class.java)
                    if (resolved != null) {
                        require(resolved is MyHomeMainDeps) {
                            "Another deps instance is associated instead of requested.\nRequested: " +
                                "${MyHomeMainDeps::class.java.name}, received: ${resolved.javaClass.name}"
                        }
                    }
                    // After the require, this cast yields null only when resolution itself
                    // returned null.
                    resolved as? MyHomeMainDeps
                }
                else -> null
            }
        } ?: when (val self = this@MyHomeMainFragment as? Deps) {
            is MyHomeMainDeps -> self
            is DepsHolder -> {
                // Same resolution rules as for parents, applied to the fragment itself when no
                // parent supplied the deps.
                val resolved = resolveDeps(self, this, MyHomeMainDeps::class.java)
                if (resolved != null) {
                    require(resolved is MyHomeMainDeps) {
                        "Another deps instance is associated instead of requested.\nRequested: " +
                            "${MyHomeMainDeps::class.java.name}, received: ${resolved.javaClass.name}"
                    }
                }
                resolved as? MyHomeMainDeps
            }
            else -> null
        } ?: throw IllegalStateException("${MyHomeMainDeps::class.java} can not be provided from the parent")
        // The component is built from whichever deps the lookup found first, and every provider
        // call below goes through it.
        MyHomeMainComponentImpl(deps)
    }

    /**
     * The holder is keyed by the view model's class name with State.CREATED. Its factory reads
     * component, so creating the view model needs the deps lookup to succeed.
     */
    private val mainViewModelHolder = ViewModelHolder<MyHomeMainViewModel>(
        this,
        MyHomeMainViewModel::class.java.name,
        ScreenLifecycle.State.CREATED,
    ) { component.value.provideMainViewModel() }

    val mainViewModel: MyHomeMainViewModel
        get() = mainViewModelHolder.value

    /**
     * NONE skips locking, so the navigator must only be read from one thread.
     */
    private val fragmentViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        component.value.provideMyHomeNavigator()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is initialised before the dismiss listener is attached, so a dismissal
        // can always be turned into OnBackClickIntent.
        mainViewModel.init()
        createDismissListener().observe(this) {
            mainViewModel.accept(OnBackClickIntent)
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, including a return from another screen, not only on the first one.
        mainViewModel.accept(OnStartScreenIntent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewBinding = MyhomeMainBinding.bind(view)
        viewBinding.myhomeMainHeader.applyInsets(HeaderInsetsApplier)
        viewBinding.myhomeMainRv.applyInsets(ListInsetsApplier)
        viewBinding.apply {
            // The error view gets an empty title, and its action button is routed through
            // ReloadButtonListener.
            myhomeMainErrorView.setState(
                LoadingStatus.ViewState.ErrorWithAction(
                    title = Text.Plain(""),
                ),
                ReloadButtonListener(this@MyHomeMainFragment),
            )

            myhomeMainHeader.setOnNavigationButtonClickListener(NavigationButtonListener(this@MyHomeMainFragment))
        }

        // Each list callback is mapped to one intent; moves pass both the from and to positions.
        val homeRecyclerBinder = HomeRecyclerBinder(
            recyclerView = viewBinding.myhomeMainRv,
            onCreateGroupClick = { mainViewModel.accept(OnCreateGroupClickIntent) },
            onHomeClick = { mainViewModel.accept(OnHomeClickIntent(it)) },
            // payment templates open nothing here; only the navigator gets resolved
            onPaymentTemplateClick = { fragmentViewModelLazy.value },
            onItemsMoved = { fromPosition, toPosition ->
                mainViewModel.accept(OnItemsMovedIntent(fromPosition, toPosition))
            },
            onHomeDrop = { mainViewModel.accept(OnHomeDragFinishedIntent) },
        )
        // Every state replaces the submitted list entirely, and which items are built depends only
        // on state.mode.
        mainViewModel.toTickerFlow().bindTo(viewLifecycleOwner) { state ->
            homeRecyclerBinder.submitList(
                when (state.mode) {
                    MyHomeMainState.Mode.Loading -> {
                        emptyList()
                    }
                    MyHomeMainState.Mode.Empty -> {
                        ShimmerPlaceholders.SHIMMER_ITEMS
                    }
                    MyHomeMainState.Mode.Content -> {
                        // Sections are added only when non-empty. For example, a homes list with
                        // two items and no partners gives three entries: header, sectionTitle and
                        // the homes list itself as one item, not its two items.
                        buildList {
                            add(state.header)
                            state.homesList.takeIf { it.items.isNotEmpty() }?.also {
                                add(state.sectionTitle)
                                add(it)
                            }
                            state.partners.takeIf { it.isNotEmpty() }?.also {
                                add(state.partnersHeader)
                                // Partners go in one entry each after their header, unlike the
                                // homes list.
                                addAll(it)
                            }
                        }
                    }
                }
            )
            // The list and the error view switch visibility in opposite directions, depending only
            // on whether mode is Loading.
            viewBinding.myhomeMainRv.isVisible = state.mode != MyHomeMainState.Mode.Loading
            viewBinding.myhomeMainErrorView.isVisible = state.mode == MyHomeMainState.Mode.Loading
        }
        // Events are one-off, and they are bound to the view lifecycle like the state stream.
        mainViewModel.toFlow().bindTo(viewLifecycleOwner) { event ->
            when (event) {
                is Error -> {
                    // Error is the import alias for NewOrderSavingFailed; its message comes from a
                    // string resource id.
                    Toast.makeText(context, event.msgResId, Toast.LENGTH_SHORT).show()
                }
                NavigateToCreateGroup -> {
                    // The result observer is tied to the fragment's own lifecycle, not to the
                    // view's.
                    fragmentViewModelLazy.value.createGroupEvents().observe(this, CreateGroupResultListener(this))
                }
                is NavigateToHome -> {
                    fragmentViewModelLazy.value.homeEvents(event.homeId).observe(this, HomeResultListener(this))
                }
                NavigateBack -> {
                    // The back flag is posted on the activity's fragment manager under
                    // MY_HOME_RESULT before finishNavigation is called.
                    requireActivity().supportFragmentManager
                        .setFragmentResult("MY_HOME_RESULT", bundleOf("BACK_TO_HOME_RESULT" to true))
                    fragmentViewModelLazy.value.finishNavigation()
                }
            }
        }
    }

    companion object {
        const val dummy = 0
    }
}
