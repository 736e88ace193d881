/*
 * Shows the screen's loading state, then asks the screen's device checker to prepare a token for
 * the application, passing a ConfigCallback bound to the same screen to receive the outcome.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class IdentificationLaunchAction(
    private val screen: IdentificationScreen
) : Function0<Unit> {
    override fun invoke() {
        screen.showLoading()
        screen.deviceChecker.value.prepareToken(
            screen.application,
            ConfigCallback(screen)
        )
    }
}
