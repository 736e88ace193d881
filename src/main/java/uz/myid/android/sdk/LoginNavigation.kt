package uz.myid.android.sdk

import android.content.Intent
import androidx.fragment.app.Fragment
import uz.gallenex.retail.ui.auth.AuthenticationActivity

/** The action of a screen opened from the history; after signing in again the user returns there. */
const val HISTORY_ACTION = "uz.anormobile.retail.action.HISTORY"

/** Sends the user to sign in again (the session's token was refused) and closes this screen's task. */
fun Fragment.toLogin() {
    startLogin(null)
}

/** As [toLogin], for a screen opened from the history: the sign-in keeps that action. */
fun Fragment.toLoginHistory() {
    startLogin(HISTORY_ACTION)
}

private fun Fragment.startLogin(action: String?) {
    val activity = activity ?: return
    val intent = Intent(activity, AuthenticationActivity::class.java)
    intent.putExtra("auth_activity_key_entry_point", "LogOut")
    if (action != null) intent.action = action
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    activity.startActivity(intent)
    activity.finish()
}
