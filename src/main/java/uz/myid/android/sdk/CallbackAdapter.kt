package uz.myid.android.sdk

/** Forwards every callback to the shared default implementations in [ObjectCallbackDefaults]. */
class CallbackAdapter(val kind: Int) : ObjectCallback {
  /**
   * The kind value is stored but never used; every call goes to the same defaults.
   */
  override fun accept(value: Any?) {
    ObjectCallbackDefaults.accept(value)
  }

  override fun consume(value: Any?) {
    ObjectCallbackDefaults.consume(value)
  }

  override fun handle(value: Any?) {
    ObjectCallbackDefaults.handle(value)
  }

  override fun process(value: Any?) {
    ObjectCallbackDefaults.process(value)
  }

  /**
   * Finish does nothing here.
   */
  override fun finish() {}
}
