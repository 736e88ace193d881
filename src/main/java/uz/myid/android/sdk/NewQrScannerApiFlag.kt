/*
 * Feature flag with the id enable_new_qr_scanner_api; its initial state is a disabled boolean
 * flag.
 */
package uz.myid.android.sdk

object NewQrScannerApiFlag : IdentifiedItem3<FeatureInitialState> {
    override val id: String
        get() = "enable_new_qr_scanner_api"

    override val item: FeatureInitialState
        get() = BooleanFlag(enabled = false)
}
