package uz.myid.android.sdk

/**
 * Function that calls [ActionHost.perform] on [target].
 */
internal class InvokeAction(
  private val target: ActionHost<Any?, Any?>
) : () -> Unit {

  override fun invoke() {
    // Each call performs again; nothing guards against repeated invocation.
    target.perform()
  }
}
