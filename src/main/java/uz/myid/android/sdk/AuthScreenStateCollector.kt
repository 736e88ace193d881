/*
 * Applies one AuthState to an AuthScreen. It first sets whether the continue button is
 * interactive, then takes exactly one branch: show the spinner, close the screen with an error
 * result, show the auth form, open the entry screen, or hide both content areas.
 */
package uz.myid.android.sdk

import android.content.Intent
import android.view.View
import androidx.core.widget.NestedScrollView
import uz.myid.android.sdk.capture.MyIdException
import uz.myid.android.sdk.presentation.auth.AuthScreen
import uz.myid.android.sdk.ui.component.LoadingView

class AuthScreenStateCollector(
    private val value: AuthState,
    private val screen: AuthScreen,
) {

    fun collect() {
        screen.btnContinue.setInteractive(value.isEnabled)

        val contentLoading: LoadingView = screen.contentLoading
        val contentAuth: NestedScrollView = screen.contentAuth

        // Branches are checked top to bottom, so loading wins. A state that is loading and also
        // carries an exception only shows the spinner; the error is handled when a later state
        // arrives without the loading flag.
        when {
            value.isLoading -> {
                contentAuth.visibility = View.GONE
                contentLoading.visibility = View.VISIBLE
            }

            // When the exception has no code, the stored error uses 103, the same value passed to
            // setResult.
            value.exception != null -> {
                // Hand the error back to the caller and close the screen
                ResultHolder.error = MyIdException(value.exception.message.orEmpty(), value.exception.code ?: 103)
                val intent = Intent()
                screen.setResult(103, intent)
                screen.finish()
            }

            value.allowInput == AccessStatus.Allow -> {
                contentLoading.visibility = View.GONE
                contentAuth.visibility = View.VISIBLE
            }

            value.allowInput == AccessStatus.Deny -> {
                screen.launchEntryScreen(false)
                screen.viewModel.handleEvent(AccessDeniedEvent)
            }

            else -> {
                contentAuth.visibility = View.GONE
                contentLoading.visibility = View.GONE
            }
        }

    }

}
