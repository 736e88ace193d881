/*
 * Puts the state's storeName into the sink when it is non-null; a null name leaves the sink
 * untouched.
 */
package uz.myid.android.sdk

internal class TextApplier2(private val state: AuthKeyForgetAction) : Function1<MessageSink, Unit> {
    override fun invoke(builder: MessageSink) {
        val newText = state.storeName
        if (newText != null) {
            builder.putMessage(newText)
        }
    }
}
