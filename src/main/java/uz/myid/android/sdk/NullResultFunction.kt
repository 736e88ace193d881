package uz.myid.android.sdk

/**
 * A single shared function that discards its input and always returns null.
 */
object NullResultFunction : (Any?) -> Any? {
  override fun invoke(input: Any?): Any? = null
}
