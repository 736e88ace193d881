/*
 * Boolean flag stored under the monitoring API v2 key, off by default.
 */
package uz.myid.android.sdk

internal object MonitoringApiV2Flag :
    IdentifiedItem3<BooleanFlag> {
    override val id: String
        get() = "enable_monitoring_new_api_v2"

    override val item: BooleanFlag
        get() = BooleanFlag(false)
}
