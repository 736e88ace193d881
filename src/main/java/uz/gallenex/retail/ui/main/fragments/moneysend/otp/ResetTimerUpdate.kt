/*
 * State update that sets secondsLeft to zero; RESET_UPDATE is a shared instance for reuse.
 */
package uz.gallenex.retail.ui.main.fragments.moneysend.otp


class ResetTimerUpdate : (VerificationState) -> VerificationState {

    override fun invoke(state: VerificationState): VerificationState {
        return state.copy(secondsLeft = 0)
    }

    companion object {
        val RESET_UPDATE = ResetTimerUpdate()
    }
}
