/*
 * Form-state callback that skips edge-to-edge space computation, applies system gesture insets and
 * passes the configurator instance for trace logging.
 */
package uz.myid.android.sdk

object ApplyInsetsLambda : (FormState) -> Unit {
  override fun invoke(state: FormState) {
    state.update(
      needComputeEdgeToEdgeSpaceParts = false,
      needApplySystemGesturesInsets = true,
      needLogTraceMessage = TypeConfigurator3.instance,
    )
  }
}
