package uz.myid.android.sdk

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the main screen hides the balances; the choice is kept in the preferences.
 */
class BalanceVisibilityProvider(private val preferences: SharedPreferences) {

    private val hidden = MutableStateFlow(preferences.getBoolean(KEY, false))

    fun isHidden(): Boolean = hidden.value

    fun balanceFlow(): StateFlow<Boolean> = hidden.asStateFlow()

    fun changeBalanceVisibility() {
        val value = !hidden.value
        preferences.edit().putBoolean(KEY, value).apply()
        hidden.value = value
    }

    private companion object {
        const val KEY = "balance_hidden"
    }
}
