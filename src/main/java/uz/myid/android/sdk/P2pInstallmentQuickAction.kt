/*
 * Declares a boolean flag with id "enable_installment_p2p_quick_action", defaulting to false.
 */
package uz.myid.android.sdk

object P2pInstallmentQuickAction : IdentifiedItem3<BooleanFlag> {

    override val id: String
        get() = "enable_installment_p2p_quick_action"
    /**
     * Each read creates a new BooleanFlag.
     */
    override val item: BooleanFlag
        get() = BooleanFlag(false)
}
