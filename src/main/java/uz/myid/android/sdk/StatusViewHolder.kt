/*
 * Wraps a status screen binding and retry and back callbacks, and builds a state machine that
 * pairs ERROR with the error layout and CONTENT with the content layout through
 * ViewStateTransition.
 */
package uz.myid.android.sdk

internal class StatusViewHolder(
    val viewBinding: StatusScreenBinding,
    val onRetryClickListener: () -> Unit,
    val onGoBackClickListener: () -> Unit
) {
    enum class ContentState {
        ERROR,
        CONTENT
    }

    val uiState = StateMachine2(
        arrayOf(
            StateEntry(
                ContentState.ERROR,
                listOf(viewBinding.errorLayout)
            ),
            StateEntry(
                ContentState.CONTENT,
                listOf(viewBinding.contentLayout)
            )
        ),
        ViewStateTransition()
    )
}
