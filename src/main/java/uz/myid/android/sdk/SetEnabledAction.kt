/*
 * Makes the sink visible only when not suppressed and the condition holds; when suppressed, the
 * condition is never called.
 */
package uz.myid.android.sdk

class SetEnabledAction(
   private val condition: () -> Boolean,
   private val isSuppressed: Boolean
) : (FloatParamSink) -> Unit {
   override fun invoke(sink: FloatParamSink) {
      sink.setVisible(!isSuppressed && condition())
   }
}
