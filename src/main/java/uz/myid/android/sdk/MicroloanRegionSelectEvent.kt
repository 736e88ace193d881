/*
 * Analytics event for a region choice in the microloan form: its params builder writes choiceId
 * under "region_id", and track dispatches it to the given store.
 */
package uz.myid.android.sdk

class MicroloanRegionSelectEvent(
  val choiceId: String
) : AnalyticsEvent(4, "microloan_form_reg_address_select", "Microloan") {

  private inner class RegionIdParamBuilder : Function1<MessageSink, Unit> {
    override fun invoke(sink: MessageSink) {
      with(sink) {
        setNamedValue(choiceId, "region_id")
      }
    }
  }

  private val regionParamsBuilder = RegionIdParamBuilder()

  override val params: Function1<MessageSink, Unit> get() = regionParamsBuilder

  override fun track(destination: EventStore) {
    dispatchMessage(destination, "store", "microloan")
  }
}
