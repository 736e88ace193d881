/*
 * Each call wraps the given store set in a new ActionExecutors, serving as UptRecipientStore's
 * executor factory.
 */
package uz.myid.android.sdk


class ExecutorSetProvider(
    val executors: Set<MviStore<ScreenAction, StoreAction, UptSendingRecipientState, Message2, UptSendingConfirmIntent>>
) : Function0<ActionExecutors<ScreenAction, StoreAction, UptSendingRecipientState, Message2, UptSendingConfirmIntent>> {
    override fun invoke() = ActionExecutors(executors)
}
