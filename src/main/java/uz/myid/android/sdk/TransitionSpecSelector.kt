/*
 * Picks the alpha animation spec for a visibility transition: entering uses the enter host's spec
 * and exiting uses the exit host's spec. Each falls back to alphaSpec when the host has none, and
 * every other transition uses alphaSpec.
 */
package uz.myid.android.sdk

class TransitionSpecSelector(
    val enterHost: EnterHost,
    val exitHost: ExitHost,
) : (AnimatedTransition.ComposeStateValue) -> AlphaAnimationSpec {
    override fun invoke(state: AnimatedTransition.ComposeStateValue): AlphaAnimationSpec = when {
        state.isTransition(VisibilityPhase.PreEnter, VisibilityPhase.Visible) ->
            enterHost.view().alignment?.animationSpec ?: alphaSpec
        state.isTransition(VisibilityPhase.Visible, VisibilityPhase.PostExit) ->
            exitHost.view().alignment?.animationSpec ?: alphaSpec
        else -> alphaSpec
    }
}
