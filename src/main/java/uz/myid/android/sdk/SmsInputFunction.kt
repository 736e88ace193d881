/*
 * Writes the stored string into a message sink under the name flow.
 */
package uz.myid.android.sdk

class SmsInputFunction(val value: String) : Function1<MessageSink, Unit> {
    override fun invoke(dispatch: MessageSink) {
        dispatch.setNamedValue(value, "flow")
    }
}
