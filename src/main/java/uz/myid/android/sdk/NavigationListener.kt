package uz.myid.android.sdk

public class NavigationListener : AnalyticsHandler {
    override fun onIntent(intent: Any) {
        // Only checks the intent type; a wrong type throws ClassCastException.
        intent as PaymentsScreenAction
    }

    override fun onAction(action: Any?) {
        action.requireAction()
    }

    override fun onMessage(message: Any) {
        message.requireMessage()
    }

    override fun onLabel(label: Any?) {
        label.requireLabel()
    }

    override fun onReset() {}
}
