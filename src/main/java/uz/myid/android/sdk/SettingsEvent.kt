/*
 * A closed set of settings-screen events. Because the interface is sealed, a when expression over
 * it can be exhaustive without an else branch.
 */
package uz.myid.android.sdk

sealed interface SettingsEvent {
    data object ShowPromoCodeInput : SettingsEvent
    /**
     * A plain class rather than a data class, so two instances carrying the same promo code are
     * not equal under equals.
     */
    class ApplyPromoCode(val promoCode: String) : SettingsEvent
    data object RemovePromoCode : SettingsEvent
    class BooleanChanged(val value: Boolean) : SettingsEvent
    data object OpenIdentificationVerificationDialog : SettingsEvent
    data object OpenAddCardScreen : SettingsEvent
    data object CloseFailedLoadingWindow : SettingsEvent
    data object ExitInstallmentTermsScreen : SettingsEvent
    data object PassportUrlClicked : SettingsEvent
    data object PolicyUrlClicked : SettingsEvent
}
