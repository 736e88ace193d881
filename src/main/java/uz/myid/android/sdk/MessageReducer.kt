/*
 * Folds each AuthWaitingEvent into a copy of AuthWaitingState. A selected answer replaces answerId
 * and answer, an error is stored and shown, and dismissing only clears the shown flag, so the last
 * error is kept.
 */
package uz.myid.android.sdk

object MessageReducer : Reducer<AuthWaitingState, AuthWaitingEvent> {
    override fun AuthWaitingState.reduce(msg: AuthWaitingEvent): AuthWaitingState = when (msg) {
        is AuthWaitingEvent.AnswerSelected -> {
            copy(answerId = msg.answerId, answer = msg.answer)
        }

        is AuthWaitingEvent.ErrorShown -> {
            copy(isErrorShown = true, error = msg.error)
        }

        AuthWaitingEvent.DismissErrorBottomSheet -> {
            copy(isErrorShown = false)
        }
    }
}
