/*
 * An analytics event for address input on the microloan form. It records the index as is_input,
 * and track dispatches a store message for microloan.
 */
package uz.myid.android.sdk

class MicroloanAddressInputAction(val index: Int) : AnalyticsEvent2(4, name = "microloan_form_address_input", screenName = "Microloan") {
  override val params: (MessageSink) -> Unit = { dispatch: MessageSink ->
    dispatch.setNamedValue(index, "is_input")
  }
  
  override fun track(eventsRepository: AnalyticsStore) {
    eventsRepository.dispatchMessage("store", "microloan")
  }
}
