/*
 * Flag with id enable_transfer_contact; each read of item builds a new BooleanFlag(false).
 */
package uz.myid.android.sdk

object EnableTransferContactFlag : IdentifiedItem3<BooleanFlag> {
    override val id: String = "enable_transfer_contact"
    override val item: BooleanFlag get() {
        return BooleanFlag(false)
    }
}
