/*
 * Watches the auth state while the activity is at least STARTED. Each state that passes
 * AuthStateFilterCollector restarts the app into AuthenticationActivity as a log-out.
 * repeatOnLifecycle relaunches the inner collector whenever STARTED is reached and cancels it
 * below that state. Network errors show a lost-connection dialog, and other errors are rethrown.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

import uz.gallenex.common.auth.manager.model.AuthState
import uz.gallenex.retail.ui.auth.AuthenticationActivity

internal class ObserveAuthStateContinuation(
    private val activity: BaseActivity
) {

    suspend operator fun invoke() {
        // Suspends until the lifecycle is destroyed, so invoke must be launched in its own
        // coroutine.
        activity.repeatOnLifecycle(
            state = Lifecycle.State.STARTED
        ) {
            ObserveAuthStateInner(activity)()
        }
    }

    internal class ObserveAuthStateInner(
        private val activity: BaseActivity,
    ) {

        suspend operator fun invoke() {
            val component = ContextFK.getComponentRequired()
            // Once catch handles a NetworkException the flow completes, so no more states arrive
            // until the next restart.
            val authStates = component.authManager.authState.catch { throwable ->
                AuthErrorHandler(activity)(throwable)
            }
            authStates.collect(
                AuthStateFilterCollector(
                    delegate = FlowCollector { authState: AuthState ->
                        LogOutNavigator(activity)(authState)
                    }
                )
            )
        }

        internal class AuthErrorHandler(
            private val activity: BaseActivity
        ) {
            suspend operator fun invoke(throwable: Throwable) {
                if (throwable is NetworkException) {
                    activity.showLostConnectionDialog()
                } else {
                    throw throwable
                }
            }
        }

        internal class LogOutNavigator(
            private val context: Context
        ) {

            suspend operator fun invoke(authState: AuthState) {
                // NEW_TASK with CLEAR_TASK clears the current task first, so back navigation
                // cannot return to this activity.
                val intent = Intent(
                    context,
                    AuthenticationActivity::class.java,
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra(
                    "auth_activity_key_entry_point",
                    "LogOut"
                )
                context.startActivity(intent)
            }
        }
    }
}
