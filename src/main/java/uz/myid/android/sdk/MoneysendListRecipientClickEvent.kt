/*
 * Analytics event whose params reuse EventConfigurator and whose track call dispatches a fixed
 * store message.
 */
package uz.myid.android.sdk

class MoneysendListRecipientClickEvent : AnalyticsEvent2(4, "moneysend_list_recipient_click", "Moneysend") {
  override val params: (MessageSink) -> Unit = EventConfigurator

  override fun track(store: AnalyticsStore) {
      store.dispatchMessage("store", "moneysend")
  }
}
