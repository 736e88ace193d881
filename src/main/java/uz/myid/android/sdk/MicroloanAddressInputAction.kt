package uz.myid.android.sdk

class MicroloanAddressInputAction(val index: Int) : AnalyticsEvent2(4, eventName = "microloan_form_address_input", flowName = "Microloan") {
  override val action: (MessageSink) -> Unit = { dispatch: MessageSink ->
    dispatch.setNamedValue(index, "is_input")
  }
  
  /**
   * Besides the event, sends a "store" message with "microloan".
   */
  override fun onSend(eventsRepository: AnalyticsStore) {
    eventsRepository.dispatchMessage("store", "microloan")
  }
}
