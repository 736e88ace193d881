/*
 * Defines the auth key continue-click analytics event, with type 4, whose params action removes
 * one message from a sink.
 */
package uz.myid.android.sdk

public class AuthKeyForgetIdContinueClickEvent2(messageKey: String?) : AnalyticsEvent2(
    type = 4,
    name = "auth_key_forget_id_create_continue_click",
    screenName = "auth_key",
) {

    public val action: ContinueClickAction2 = ContinueClickAction2(messageKey)

    /**
     * Each read returns the same action instance that was created with the event.
     */
    override val params: Function1<MessageSink, Unit> get() = action

    public class ContinueClickAction2(
        private val messageKey: String?
    ) : Function1<MessageSink, Unit> {

        override fun invoke(messageSink: MessageSink) {
            // A null key leaves the sink untouched.
            messageKey?.let { messageSink.removeMessage(it) }
        }
    }
}
