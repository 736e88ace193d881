package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainActivity
import timber.log.Timber

/**
 * What the main screen does with an event of its view model's session flow: the signed-in
 * session is over, so the sign-in opens again, as MainSetupAction does for a user who is not
 * signed in.
 */
class SessionEventCollector(private val activity: MainActivity) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        Timber.d("Session event: $event")
        MainSetupAction(activity).invoke(false)
    }
}
