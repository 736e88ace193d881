/*
 * Closed set of navigation requests a screen can emit: two screens that need an agreement link or
 * confirmation arguments, and four plain destinations.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.astrasend.receiving.confirmation.args.AstraSendReceivingConfirmationArgs

sealed interface NavigationEvent5 {
    data class OpenAgreementScreen(val link: String) : NavigationEvent5
    data class OpenConfirmationScreen(val args: AstraSendReceivingConfirmationArgs) : NavigationEvent5

    data object GoToHomeScreen : NavigationEvent5
    data object ExitScreen : NavigationEvent5
    data object OpenIdentification : NavigationEvent5
    data object OpenChat: NavigationEvent5
}
