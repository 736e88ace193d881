package uz.myid.android.sdk

/**
 * Flag defaults to false; both getters build fresh values on every read.
 */
object EnableAsiaPayTransfersInFlag : IdentifiedItem3 {
    override val item: FlagValue
        get() = BooleanFlagValue(false)

    override val id: String
        get() = "enable_asiapay_transfers_in"
}
