/*
 * Handler whose callbacks only check their argument. Intents are cast to PaymentsScreenAction, and
 * actions, messages and labels go through ValueUtils. Clearing does nothing.
 */
package uz.myid.android.sdk

public class NavigationListener : AnalyticsHandler {
    override fun onIntent(intent: Any?) {
        // A null intent or an intent of another type makes this cast throw.
        intent as PaymentsScreenAction
    }

    override fun onAction(action: Any?) {
        ValueUtils.requireAction<Any?>(action)
    }

    override fun onMessage(message: Any?) {
        ValueUtils.requireMessage<Any?>(message)
    }

    override fun onLabel(label: Any?) {
        ValueUtils.requireLabel<Any?>(label)
    }

    override fun onClear() {}
}
