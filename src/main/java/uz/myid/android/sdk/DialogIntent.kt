/*
 * A sealed set of parameterless dialog destinations, each a singleton data object.
 */
package uz.myid.android.sdk

public sealed interface DialogIntent : Destination {
  public data object CheckIdentityBeforeApproveDialog : DialogIntent

  public data object ShowCreatePdfLimitErrorDialog : DialogIntent
}
