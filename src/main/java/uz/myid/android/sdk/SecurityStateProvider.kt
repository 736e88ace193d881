package uz.myid.android.sdk

/**
 * Exposes wallet, translation and style state for security screens.
 */
interface SecurityStateProvider : BaseComponent {
    val walletIncluded: WalletContent
    val translations: LanguageManager
    val styles: SessionData
}
