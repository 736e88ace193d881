/*
 * Launches, in the given scope, a reset of the model's stored state. It zeroes the recipients
 * hash, drops saved update times, the onboarding flag and, for non-clients, the passport number.
 * It then clears the database and cache, reloads current settings and refreshes.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uz.gallenex.retail.ui.main.MainViewModel

fun ClearDatabasesCoroutine(scope: CoroutineScope, model: MainViewModel) {
    scope.launch {
        with(model) {
            preferences.edit().putInt("hash_recipients", 0).apply()
            if (clientRole.get() == AppConstants.ClientRole.ROLE_NOT_CLIENT) {
                preferences.edit().remove("PASSPORT_NUMBER").apply()
            }
            preferences.edit().remove("LAST_TIME_DEPOSITS_UPDATE").apply()
            preferences.edit().remove("CREDITS_LAST_UPDATE_TIME").apply()
            preferences.edit().remove("pref_onboarding_showing").apply()
            storage.database.clear()
            resetCache()
            reload(settings.current)
            refresh()
        }
    }
}
