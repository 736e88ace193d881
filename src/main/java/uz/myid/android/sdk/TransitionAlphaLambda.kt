/*
 * Maps a transition state to an alpha: Visible is opaque, while PreEnter and PostExit take the
 * fade alpha from the enter and exit states.
 */
package uz.myid.android.sdk

/** Alpha for each transition state; falls back to fully opaque. */
class TransitionAlphaLambda(
    private val enterState: TransitionAlphaLambdaState,
    private val exitState: ReadyState
) : (TransitionState) -> Float {
    override fun invoke(state: TransitionState): Float = when (state) {
        TransitionState.Visible -> 1.0f
        TransitionState.PreEnter -> enterState.transitionData().fade?.alpha ?: 1.0f
        TransitionState.PostExit -> exitState.transitionData().fade?.alpha ?: 1.0f
        else -> throw SdkRuntimeException(0)
    }
}
