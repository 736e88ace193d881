/*
 * An analytics event for the installment card error continue click, with no parameters.
 */
package uz.myid.android.sdk

public class InstallmentCardErrorContinueClickEvent : AnalyticsEvent2(
  4,
  "inst3_card_error_continue_click",
  "Installment",
) {
  override val params: MessageSink.() -> Unit = { }
}
