package uz.myid.android.sdk

import uz.myid.android.sdk.AmirsoyReplenishVoucherState.ScreenState

/**
 * Mirrors each model's screen state onto the view model's state machine. A status is pushed only
 * when the state differs from the last one seen.
 */
internal class LoadingStateBinder2 constructor(
    private val viewModel: LoadingStateViewModel
) : ValueListener<Any> {
    /**
     * Null until the first model arrives, so the first state is always forwarded.
     */
    private var lastState: ScreenState? = null

    override fun accept(model: Any) {
        // The cast throws if the model is not a SkiPassVoucherState.
        val screenState = (model as SkiPassVoucherState).screenState
        val last = lastState
        lastState = screenState
        if (last == null || (screenState != last)) {
            val stateMachine = viewModel.stateMachine
            // A state that matches none of these four branches leaves the machine unchanged, but
            // lastState still records it.
            when {
                screenState == ScreenState.Error -> stateMachine.setState(
                    LoadingStateViewModel.Status.ERROR
                )

                screenState == ScreenState.Loading -> stateMachine.setState(
                    LoadingStateViewModel.Status.LOADING
                )

                screenState == ScreenState.Succeeded -> stateMachine.setState(
                    LoadingStateViewModel.Status.SUCCEEDED
                )

                screenState == ScreenState.Idle -> stateMachine.setState(
                    LoadingStateViewModel.Status.IDLE
                )
            }
        }
    }

}
