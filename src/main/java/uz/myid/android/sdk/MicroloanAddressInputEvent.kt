/*
 * A microloan form address-input analytics event that records the given string as flow and the
 * number as is_input.
 */
package uz.myid.android.sdk

class MicroloanAddressInputEvent(s: String, i: Int) : AnalyticsEvent2(4, "microloan_form_address_input", "Microloan") {
  override val params: (MessageSink) -> Unit = { dispatch: MessageSink ->
    dispatch.setNamedValue(s, "flow")
    dispatch.setNamedValue(i, "is_input")
  }
}
