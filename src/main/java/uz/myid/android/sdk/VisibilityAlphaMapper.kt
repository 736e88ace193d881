/*
 * Maps an enter/exit phase to an alpha. Visible gives 1, while PreEnter and PostExit use the enter
 * or exit spec's alpha, or 1 when that spec has none.
 */
package uz.myid.android.sdk

class VisibilityAlphaMapper(
    private val enterTransition: EnterSpec,
    private val exitTransition: ReadyState,
) :
    Function1<EnterExitPhase, Float> {
    override fun invoke(visibilityState: EnterExitPhase) =
        when (visibilityState) {
            EnterExitPhase.Visible -> 1f
            EnterExitPhase.PreEnter -> enterTransition.data.alphaSpec?.alpha ?: 1f
            EnterExitPhase.PostExit -> exitTransition.data.alphaSpec?.alpha ?: 1f
        }
}
