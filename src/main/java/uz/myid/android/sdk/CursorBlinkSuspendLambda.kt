/*
 * Invoking it runs CursorSnapToVisible on the given cursor state, with null as the second
 * argument, through runScoped.
 */
package uz.myid.android.sdk

internal class CursorBlinkSuspendLambda(
  private val cursorState: AirplaneModeState
) : CursorBlinkSuspendFunction(2) {

  override suspend operator fun invoke(scope: LaunchScope) {
    runScoped(
        CursorSnapToVisible(cursorState, null)
    )
  }
}
