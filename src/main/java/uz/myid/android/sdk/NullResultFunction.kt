package uz.myid.android.sdk

/**
 * A single shared function that discards its input and always returns null.
 */
object NullResultFunction : (Any?) -> Any?, () -> Any? {
  override fun invoke(input: Any?): Any? = null

  /** The no-argument form (NullResultFunction.2.kt's shared instance of arity 0): returns null too. */
  override fun invoke(): Any? = null
}
