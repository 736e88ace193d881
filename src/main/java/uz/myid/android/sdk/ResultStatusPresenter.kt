/*
 * Wraps a Result view in a ViewStateMachine with two states, WAITING and REJECTED, both mapped to
 * that same single view.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.result.Result

class ResultStatusPresenter(
    val resultView: Result
) {
    enum class ResultState {
        WAITING, REJECTED
    }

    val state = ViewStateMachine<ResultState>(
        arrayOf(
            StateViews(ResultState.WAITING, listOf(resultView)),
            StateViews(ResultState.REJECTED, listOf(resultView))
        ),
        StateMachineConfig()
    )

}
