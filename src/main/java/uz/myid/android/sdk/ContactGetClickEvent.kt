/*
 * Analytics event for a contact tap that logs an optional error.
 */
package uz.myid.android.sdk

class ContactGetClickEvent(e: Throwable?) :
  AnalyticsEvent2(4, "contact_get_click", "Contact") {

  override val params: (MessageSink) -> Unit = {
    e?.let(it::logError)
  }
}
