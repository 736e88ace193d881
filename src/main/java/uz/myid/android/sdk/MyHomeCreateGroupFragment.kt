/*
 * Runs the screen for creating a payment group. User input from the buttons, the header and the
 * list adapter is forwarded to a lazily obtained state holder as MyHomeEvent values. onCreate
 * initializes that holder and turns a dismissal into OnBackClick, and onStart sends OnStartScreen
 * each time the screen starts. onViewCreated binds the layout, applies window insets and collects
 * two streams tied to the view lifecycle. The state stream renders the list and buttons, and the
 * effect stream drives scrolling, dialogs, toasts and navigation through the component's router.
 */
package uz.myid.android.sdk

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import dev.chrisbanes.insetter.Insetter
import uz.gallenex.uikit.view.button.ButtonState
import uz.anormobile.retail.R

class MyHomeCreateGroupFragment : BaseFragment4(R.layout.myhome_create_group_fragment) {

    companion object {
        /**
         * The list position that FocusOnInputError scrolls to, which is the first item.
         */
        const val INITIAL_INDEX = 0
    }

    /**
     * Built from the deps found by findDeps. It supplies both the state source and the router used
     * by the effect handlers.
     */
    private val presenterLazy: ScreenStateProvider3 by bindDeps {
        MyHomeCreateGroupComponent(findDeps<MyHomeCreateGroupDeps>())
    }

    /**
     * Resolved on first access with no synchronization, so it must be read on one thread and only
     * while resources are available.
     */
    val iconSize: Int by lazy(LazyThreadSafetyMode.NONE) { resources.getDimensionPixelSize(R.dimen.ui_24dp) }

    private val viewModelLazy = storeLazy(Lifecycle.State.CREATED) { presenterLazy.state }

    val viewModel: TripleMapper by viewModelLazy

    private var animator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialization runs before any event is sent, including OnBackClick from the dismiss
        // listener below.
        viewModel.init()
        // A dismissal does not navigate by itself. It becomes OnBackClick, and leaving happens
        // only through the ExitScreen effect or the confirm dialog.
        createDismissListener().load(this) {
            viewModel.accept(MyHomeEvent.OnBackClick)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.accept(MyHomeEvent.OnStartScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = MyHomeCreateGroupBinding.bind(view)

        binding.myhomeCreateGroupBtnCreate.setOnClickListener(DebouncedEventClickListener(this))
        binding.myhomeCreateGroupBtnAdd.setOnClickListener(ThrottledClickListener3(this))

        binding.myhomeCreateGroupHeader.setOnNavigationButtonClickListener(ScreenEventSender(this))

        // The root view's inset listener gets this fragment and the binding.
        Insetter.builder()
            .setOnApplyInsetsListener(CardSelectCommand(4, this@MyHomeCreateGroupFragment, binding))
            .applyToView(binding.root)

        // The header takes the top inset and the buttons container takes the bottom one, so the
        // list sits between the system bars.
        binding.myhomeCreateGroupHeader.applyViewInsets { insets ->
            updatePadding(top = insets.top)
        }
        binding.myhomeCreateGroupButtonsContainer.applyViewInsets { insets ->
            updatePadding(bottom = insets.bottom)
        }

        // Each adapter callback becomes exactly one event. The name-change callback passes its
        // second argument as isViewAttached.
        val paymentGroupAdapter = PaymentGroupAdapter(
            rv = binding.myhomeCreateGroupRv,
            clearGroupName = { viewModel.accept(MyHomeEvent.OnClearGroupNameClick) },
            groupNameChanged = { text, saveEnabled ->
                viewModel.accept(
                    MyHomeEvent.GroupNameChanged(
                        name = text,
                        isViewAttached = saveEnabled
                    )
                )
            },
            onPaymentItemClick = { viewModel.accept(MyHomeEvent.OnPaymentItemClick(it)) },
            onDeleteAddedPaymentClick = { viewModel.accept(MyHomeEvent.OnDeleteAddedPaymentClick(it)) },
            onHideKeyBoard = { binding.root.hideKeyboard() },
            onImeVisibilityChanged = {
                viewModel.accept(MyHomeEvent.BooleanEvent(it))
            }
        )
        // Collecting with viewLifecycleOwner keeps the binding from being touched after the view
        // is destroyed.
        viewModel
            .stateFlow
            .bindTo(viewLifecycleOwner) { state ->
                paymentGroupAdapter.differ.submit(state.uiItems)
                // Both buttons show a loading state while the group is being created. The add
                // button is only hidden during data loading.
                binding.myhomeCreateGroupBtnAdd.isVisible = !state.isLoadingData
                binding.myhomeCreateGroupBtnAdd.setState(
                    if (state.isCreatingGroup) ButtonState.Loading(loading = true) else ButtonState.Idle.Default)
                // For example, with no added payments the create button stays hidden even after
                // loading ends.
                binding.myhomeCreateGroupBtnCreate.isVisible =
                    state.addedPayments.isNotEmpty() && !state.isLoadingData
                binding.myhomeCreateGroupBtnCreate.setState(
                    if (state.isCreatingGroup) ButtonState.Loading(loading = true) else ButtonState.Idle.Default)

                // An empty group name falls back to the default home name in the button text
                val groupName = state.groupName.value.ifEmpty {
                    getString(R.string.myhome_main_myhome)
                }

                // A group named "Home 2" goes into the create string as is, while an empty name
                // uses the fallback.
                binding.myhomeCreateGroupBtnCreate.setText(
                    getString(R.string.myhome_create_group_create_myhouse, groupName))
            }

        viewModel
            .flowOf<ScreenEffect2>()
            .bindTo(viewLifecycleOwner) { effect ->
                when (effect) {
                    ScreenEffect2.FocusOnInputError -> {
                        binding.myhomeCreateGroupRv.smoothScrollToPosition(INITIAL_INDEX)
                    }

                    ScreenEffect2.ExitScreen -> presenterLazy.router.goBack()
                    is ScreenEffect2.ShowConfirmExitMessage -> {
                        val dialog =
                            presenterLazy.router.showConfirmExitDialog(effect.args)
                        // The dialog's result is handled by ConfirmDialogResultHandler and bound
                        // to the view lifecycle.
                        dialog.load(
                            lifecycleOwner = viewLifecycleOwner,
                            onResult = ConfirmDialogResultHandler(this@MyHomeCreateGroupFragment)
                        )
                    }

                    // The router's exit result is loaded against this fragment and handled by
                    // PaymentIntentDispatcher.
                    ScreenEffect2.NavigateToCategories -> presenterLazy.router.exitResult()
                        .load(this@MyHomeCreateGroupFragment, PaymentIntentDispatcher(this@MyHomeCreateGroupFragment))

                    is ScreenEffect2.ShowMessage -> {
                        Toast.makeText(context, effect.textResId, Toast.LENGTH_SHORT).show()
                    }

                    is ScreenEffect2.NavigateToGroupDetails -> {
                        // Opens the details of the group with the id carried by the effect.
                        presenterLazy.router.openGroupDetails(effect.myHome.id)
                    }
                }
            }
    }
}
