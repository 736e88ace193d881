/*
 * Analytics event for the contact success view, whose params come from a ContactSuccessAction
 * built from flow and screenFrom.
 */
package uz.myid.android.sdk

public class ContactSuccessScreen(
    flow: String,
    screenFrom: String,
) : AnalyticsEvent2(
  4,
  "contact_success_view",
  "Contact Success",
) {
  public val action: ContactSuccessAction = ContactSuccessAction(flow, screenFrom, null)

  public override val params: MessageSink.() -> Unit
    get() = action
}
