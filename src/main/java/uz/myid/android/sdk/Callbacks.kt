/*
 * Checks each success, failure and progress value with a matching MessageSinkDefaults check before
 * doing anything else, while intents and clearing are ignored.
 */
package uz.myid.android.sdk

internal class Callbacks(
) : AnalyticsMessageSink {

    override fun onSuccess(value: Any?) {
        MessageSinkDefaults.requireMessage(value)
    }

    override fun onFailure(value: Any?) {
        MessageSinkDefaults.requireAction(value)

    }

    override fun onProgress(value: Any?) {
        MessageSinkDefaults.requireLabel(value)
    }

    override fun onIntent(intent: StoreIntent) {
    }

    override fun onCleared() {
    }
}
