package uz.myid.android.sdk

/**
 * Local flag for travel air tickets, off unless overridden.
 */
object TravelAirTicketsFlag : FeatureFlag {

    override val id: String
        get() = "local_enable_travel_air_tickets"

    override fun defaultValue(): FeatureFlagValue = BooleanFlagValue(value = false)

}
