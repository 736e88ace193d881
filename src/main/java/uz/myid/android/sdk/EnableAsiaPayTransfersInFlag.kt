/*
 * Feature flag enable_asiapay_transfers_in; each read returns a new BooleanFlag(false).
 */
package uz.myid.android.sdk

object EnableAsiaPayTransfersInFlag : IdentifiedItem3<BooleanFlag> {
    override val item: BooleanFlag
        get() = BooleanFlag(false)

    override val id: String
        get() = "enable_asiapay_transfers_in"
}
