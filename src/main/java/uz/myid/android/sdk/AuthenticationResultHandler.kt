/*
 * Callback run with a nullable success flag once authentication finishes. On success, if a PIN
 * value exists but nothing is saved under "encrypted_pin", it marks the user as registered and
 * opens PIN creation as the only screen on the back stack. Any other success posts a delayed task
 * instead. False or null does nothing.
 */
package uz.myid.android.sdk

import androidx.core.content.edit

import uz.gallenex.retail.ui.auth.AuthenticationActivity

class AuthenticationResultHandler(val activity: AuthenticationActivity) : Lambda(1), Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        if ((p1 == true) && activity.storage.pinValue.isNotEmpty()) {
            // No encrypted PIN stored yet: mark the user as registered and open the PIN screen
            (activity.storage.sharedPreferences.getString("encrypted_pin", "NOT_AVAILABLE") ?: "NOT_AVAILABLE").takeIf { pin -> pin == "NOT_AVAILABLE" }?.let {
                    activity.storage.sharedPreferences.edit {
                        putBoolean("pref_user_registered", true)
                    }
                    UiUtils.openFragment(
                        manager = activity.supportFragmentManager,
                        fragment = CreatePinFactory.newInstance(AuthMode.AUTH, null),
                        addToBackStack = false,
                        clearBackStack = true
                    )
                    // Returning here keeps the delayed task below from also running after PIN
                    // creation is opened.
                    return
                }
        }
        (p1 == true).takeIf { it }?.let { activity.binding.contentView.postDelayed(TaskDispatcher(activity, 23), 350L) }
    }
}
