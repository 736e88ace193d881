/*
 * Fixed item under its id string. Its getter returns a new BooleanFlag on every read, and that
 * flag is always disabled.
 */
package uz.myid.android.sdk

internal object EnableDownloadInstallmentContractButtonState : IdentifiedItem3<BooleanFlag> {
    override val id: String = "enable_download_installment_contract_button"
    override val item: BooleanFlag
        get() = BooleanFlag(enabled = false)
}
