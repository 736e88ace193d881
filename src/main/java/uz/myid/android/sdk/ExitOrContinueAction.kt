package uz.myid.android.sdk

/**
 * Exit or continue the screen.
 */
public sealed interface ExitOrContinueAction {
  /**
   * Ends the screen. Continue moves the flow forward instead.
   */
  public data object Exit : ExitOrContinueAction

  public data object Continue : ExitOrContinueAction
}
