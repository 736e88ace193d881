/*
 * A callable that clears the state flag of the ScreenContainer it is given.
 */
package uz.myid.android.sdk

internal object ResetStateAction : (ScreenContainer) -> Unit {
  override fun invoke(screenContainer: ScreenContainer) {
    screenContainer.state.isFlagSet = false
  }
}
