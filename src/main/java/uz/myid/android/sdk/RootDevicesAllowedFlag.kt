/*
 * Identified flag with the key is_root_devices_allowed; each read of item builds a new
 * BooleanFlag(true).
 */
package uz.myid.android.sdk

object RootDevicesAllowedFlag : IdentifiedItem3<BooleanFlag> {

    override val id: String
        get() {
            return "is_root_devices_allowed"
        }

    override val item: BooleanFlag
        get() {
            return BooleanFlag(true)
        }
}
