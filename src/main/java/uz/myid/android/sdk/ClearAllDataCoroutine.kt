/*
 * Wipes local data in two stages. A job launched on the given scope clears the view model's local
 * store database. Only after that job completes does the handler log out, set the logged-in flag
 * to false, reload recipients and reset a fixed set of preference keys. The preference reset
 * therefore runs after the clear.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.MainViewModel

/** Clears the local store, then resets the session and the stored preferences once that job completes. */
class ClearAllDataCoroutine(private val scope: JobScope, private val viewModel: MainViewModel) {
    fun invokeSuspend() {
        val job = CoroutineScope.launchJob(scope, null, { viewModel.localStore.database.clear() }, 3)
        // The completion cause is ignored, so the same reset runs whatever completion the job
        // reports.
        job.invokeOnCompletion { _: Throwable? ->
            viewModel.logout()
            viewModel.isLoggedInLiveData.setValue(false)
            viewModel.loadRecipients()
            val prefs: SharedPreferences = viewModel.sharedPreferences
            // Each key gets its own edit and apply, so each change is a separate asynchronous
            // write. The phone and PIN keys keep a NOT_AVAILABLE marker instead of being removed.
            prefs.edit().putString("AUTH_PHONE_NUMBER", "NOT_AVAILABLE").apply()
            prefs.edit().putString("encrypted_pin", "NOT_AVAILABLE").apply()
            prefs.edit().putBoolean("CARDS_SYNC", false).apply()
            prefs.edit().remove("otp_for_deposit").apply()
            prefs.edit().putString("nci_client_id", "").apply()
            prefs.edit().putInt("hash_recipients", 0).apply()
            prefs.edit().putLong("LAST_TIME_DEPOSITS_UPDATE", 0L).apply()
            prefs.edit().putLong("CREDITS_LAST_UPDATE_TIME", 0L).apply()
            prefs.edit().putBoolean("visible_atto_banner", false).apply()
            prefs.edit().putBoolean("fcm_registered", false).apply()
            prefs.edit().putBoolean("pref_user_registered", false).apply()
            prefs.edit().remove("pref_onboarding_showing").apply()
            prefs.edit().putString("PASSPORT_NUMBER", "").apply()
            prefs.edit().putString("PASSPORT_ISSUE", "").apply()
            prefs.edit().putString("PASSPORT_BIRTH", "").apply()
            prefs.edit().putString("PASSPORT_PINFL", "").apply()
        }
    }
}
