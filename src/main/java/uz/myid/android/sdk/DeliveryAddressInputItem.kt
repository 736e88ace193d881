/*
 * Installment analytics event "inst5_delivery_address_input", whose params callback records the
 * address type under the "address_type" key.
 */
package uz.myid.android.sdk

class DeliveryAddressInputItem(
    addressType: String
) : AnalyticsEvent2(4, "inst5_delivery_address_input", "Installment") {

    /**
     * Built once per event, so the address type is fixed when the event is created.
     */
    override val params: Function1<EventParams, Unit> = AddressTypeSetter(addressType)

    class AddressTypeSetter(val addressType: String) : Function1<EventParams, Unit> {
        override fun invoke(eventParams: EventParams) {
            eventParams.setNamedValue(addressType, "address_type")
        }
    }

}
