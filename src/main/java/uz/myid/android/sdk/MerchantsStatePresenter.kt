/*
 * Turns each OnSpotPaymentsState passed to accept2 into a merchants view state and a matching
 * loading-status widget. Only onSpotRequestState is read, and it is remembered so a repeated equal
 * state causes no redraw. Idle shows an empty-list message. Failed shows a retry button wired to
 * the fragment's getLocationAndRequestMerchants. Loading shows a spinner, and Succeeded only
 * switches the view state.
 */
package uz.myid.android.sdk

import uz.gallenex.resource.text.Text
import uz.gallenex.uikit.view.other.LoadingStatus
import uz.gallenex.uikit.view.other.NoOpAction
import uz.anormobile.retail.R

class MerchantsStatePresenter(
    private val holder: MerchantsStateView,
    private val controller: OnSpotPaymentsFragment
) : ValueListener {
    /**
     * Previous request state; it starts null, so the first model always renders.
     */
    private var lastState: OnSpotPaymentsState.OnSpotRequestState? = null

    override fun accept2(model: Any) {
        // Any model that is not an OnSpotPaymentsState throws ClassCastException here.
        val requestState = (model as OnSpotPaymentsState).onSpotRequestState
        val lastState = lastState
        this.lastState = requestState

        // The remembered state is updated before this check, so each model is compared against the
        // one delivered just before it.
        if (lastState == null || requestState != lastState) {
            val btnReloadClickListener = controller::getLocationAndRequestMerchants
            val binding = holder.binding
            val stateMachine = holder.viewState
            when {
                // Idle is matched by type, while the remaining states are matched by equality.
                requestState is OnSpotPaymentsState.OnSpotRequestState.Idle -> {
                    stateMachine.setState(MerchantsStateView.State.EMPTY)
                    binding.componentLoadingStatus.setState(
                        LoadingStatus.ViewState.Error(
                            drawable = R.drawable.merchant,
                            text = Text.Res(R.string.payments_categories_empty_title)
                        ),
                        onButtonClick = NoOpAction
                    )
                }

                requestState == OnSpotPaymentsState.OnSpotRequestState.Failed -> {
                    stateMachine.setState(MerchantsStateView.State.FAIL)
                    binding.componentLoadingStatus.setState(
                        LoadingStatus.ViewState.ErrorWithAction(Text.Res(R.string.loading_status_error_button)),
                        ReloadAction(btnReloadClickListener)
                    )
                }

                requestState == OnSpotPaymentsState.OnSpotRequestState.Loading -> {
                    stateMachine.setState(MerchantsStateView.State.LOADING)
                    binding.componentLoadingStatus.setState(
                        LoadingStatus.ViewState.Loading(null),
                        onButtonClick = NoOpAction
                    )
                }

                // Succeeded sets only the view state and leaves componentLoadingStatus as the
                // previous state left it.
                requestState == OnSpotPaymentsState.OnSpotRequestState.Succeeded ->
                    stateMachine.setState(MerchantsStateView.State.SUCCEEDED)
            }
        }
    }
}
