/*
 * Mirrors a LoadingModel's state onto a LoadingComponent, moving both its stateMachine phase and
 * its componentLoadingStatus view. Only the Error state gets a reload action, which wraps the
 * MicroloanFragment in an ExitClickHandler.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.other.LoadingStatus
import uz.gallenex.uikit.view.other.NoOpAction

class LoadingStatusBinder2(
    val view: LoadingComponent,
    val reloadCallback: MicroloanFragment
) : ValueListener {

    var lastState: LoadingModel.State? = null

    override fun accept(model: Any) {
        val newState = (model as LoadingModel).state

        // The first call always applies because lastState starts null; later calls with an
        // unchanged state do nothing.
        if (lastState == null || newState != lastState) {
            lastState = newState

            // The handler is built on every applied change, though only the Error branch uses it.
            val reloadClickListener = ExitClickHandler(reloadCallback)

            with(view) {
                val components = components
                val fm = stateMachine
                val lsc = components.componentLoadingStatus

                // Each branch sets the phase first, then the status view; Loading and Idle pass
                // NoOpAction.
                when (newState) {
                    LoadingModel.State.Loading -> {
                        fm.setState(LoadingComponent.Phase.LOADING)
                        lsc.setState(LoadingStatus.ViewState.Loading(null), NoOpAction)
                    }

                    LoadingModel.State.Idle -> {
                        fm.setState(LoadingComponent.Phase.IDLE)
                        lsc.setState(LoadingStatus.ViewState.Hidden.DEFAULT, NoOpAction)
                    }

                    LoadingModel.State.Error -> {
                        fm.setState(LoadingComponent.Phase.ERROR)
                        lsc.setState(
                            LoadingStatus.ViewState.ErrorWithAction(),
                            ReloadAction(reloadClickListener)
                        )
                    }
                }
            }
        }
    }
}
