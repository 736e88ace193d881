/*
 * Drives the microloan about screen. Construction stores the title in MicroloanAboutSession.
 * Intents and actions end either in getProductList or in one-shot effects, and the fetch result
 * comes back as a further action.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

import uz.gallenex.feature.credits.microloan.args.MicroloanParameterArgs
import uz.gallenex.feature.microloan.about.args.MicroloanAboutArgs

class MicroloanAboutViewModel(
    private val productListUseCase: ProductListUseCase,
    args: MicroloanAboutArgs
) : BaseViewModel<MicroloanAboutIntent, MicroloanAboutState, MicroloanAboutAction, MicroloanAboutEffect>() {

    /**
     * This runs on construction, so the session title is set before any intent is handled.
     */
    init {
        MicroloanAboutSession.title = args.title
    }

    override fun handleAction(action: MicroloanAboutAction) {
        when (action) {
            is MicroloanAboutAction.GetProductList -> {
                getProductList()
            }

        }
    }

    override fun handleIntent(intent: MicroloanAboutIntent) {
        when (intent) {
            is MicroloanAboutIntent.OnClickContinueButton -> {
                // The parameters screen receives the tab read from the current state at click
                // time.
                sendEffect(
                    MicroloanAboutEffect.OpenMicroloanParameters(
                        MicroloanParameterArgs(
                            state().tab
                        )
                    )
                )
            }

            is MicroloanAboutIntent.LoadParametersRestart -> {
                // A retry runs the same fetch as the GetProductList action, and each call launches
                // a new request.
                getProductList()
            }
            is MicroloanAboutIntent.ExitScreen -> {
                sendEffect(MicroloanAboutEffect.Close)
            }
        }
    }

    private fun getProductList() {
        viewModelScope.launch {
            val response = productListUseCase()
            // Any non-success response is reported as ProductListFailed.
            if (response is ApiSuccess) {
                sendAction(MicroloanAboutAction.ProductListLoaded)
            } else {
                sendAction(MicroloanAboutAction.ProductListFailed)
            }
        }
    }
}
