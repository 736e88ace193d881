/*
 * Builds a table that maps each search screen state to the views belonging to it. It passes that
 * table and a StateChangeHandler to a StateMachine, which decides what happens to the views when
 * the state changes.
 */
package uz.myid.android.sdk

class SearchStateView(
    val viewBinding: SearchScreenBinding
) {

    /**
     * A view can be listed under several states. For example, icClear is in EMPTY, LOADING and
     * SUCCEEDED, and rv is in IDLE and SUCCEEDED.
     */
    val stateMachine = StateMachine<ViewState>(
        arrayOf(
            StateEntry(
                ViewState.EMPTY,
                listOf(
                    viewBinding.tvNotFound,
                    viewBinding.icNotFound,
                    viewBinding.icClear
                )
            ),
            StateEntry(
                ViewState.IDLE,
                listOf(
                    viewBinding.icSearch,
                    viewBinding.rv
                )
            ),
            StateEntry(
                ViewState.LOADING,
                listOf(
                    viewBinding.loading,
                    viewBinding.icClear
                )
            ),
            StateEntry(
                ViewState.SUCCEEDED,
                listOf(
                    viewBinding.icClear,
                    viewBinding.rv
                )
            )
        ),
        StateChangeHandler()
    )


    enum class ViewState {
        EMPTY,
        IDLE,
        LOADING,
        SUCCEEDED,
    }
}
