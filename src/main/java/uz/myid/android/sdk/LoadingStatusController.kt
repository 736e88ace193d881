/*
 * Binds four view states to the views each one shows, and on transitions sets the loading status
 * widget's progress, text and retry button.
 */
package uz.myid.android.sdk

import uz.gallenex.uikit.view.other.LoadingStatus

/**
 * Switches the visible views of a screen according to its loading state.
 */
class LoadingStatusController(
    val viewBinding: LoadingStatusBinding,
    private val onRetryClickListener: () -> Unit,
) {
    enum class ViewState {
        ERROR, IDLE, LOADING, SUCCEEDED
    }

    /**
     * ERROR and LOADING show loadingStatus, while IDLE and SUCCEEDED show content. The callback
     * acts only when its first argument is a LoadingStatus. ERROR shows text and retry without
     * progress, LOADING shows only progress, and IDLE and SUCCEEDED leave the flags as they are.
     */
    internal val state = StateMachine2(
        StateViews(ViewState.ERROR, listOf(viewBinding.loadingStatus)),
        StateViews(ViewState.IDLE, listOf(viewBinding.content)),
        StateViews(ViewState.LOADING, listOf(viewBinding.loadingStatus)),
        StateViews(ViewState.SUCCEEDED, listOf(viewBinding.content))
    ) { from, to ->
        if (from !is LoadingStatus) return@StateMachine2
        from.apply {
            when (to) {
                ViewState.ERROR -> {
                    progressVisible = false
                    textVisible = true
                    retryButtonVisible = true
                }

                ViewState.LOADING -> {
                    progressVisible = true
                    textVisible = false
                    retryButtonVisible = false
                }

                else -> Unit
            }
        }
    }
}
