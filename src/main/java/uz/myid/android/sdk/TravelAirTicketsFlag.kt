/*
 * Local feature flag for travel air tickets whose value is always false.
 */
package uz.myid.android.sdk

object TravelAirTicketsFlag : FeatureFlag<BooleanFlagValue> {

    override fun getId(): String = "local_enable_travel_air_tickets"

    override fun value(): BooleanFlagValue = BooleanFlagValue(value = false)

}
