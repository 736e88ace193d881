package uz.myid.android.sdk

/**
 * Implements BackHandler so that going back pops the ScreenNavigator to its root screen.
 */
class RouterBackHandler(
  private val router: ScreenNavigator
) : BackHandler {
  override fun navigateBack() {
    router.popToRoot()
  }
}
