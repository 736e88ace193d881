/*
 * Keeps the show-balance flag in SharedPreferences and mirrors it in a StateFlow, so observers are
 * told of each toggle. An unset flag counts as visible.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow

class BalanceVisibilityPreferences(private val preferences: SharedPreferences) :
	BalanceVisibility, SharedPreferences by preferences {

	/**
	 * Seeded once at construction, so preference writes made outside toggleBalanceVisibility do
	 * not reach the flow.
	 */
	private val balanceVisibleState = MutableStateFlow(isBalanceVisible)

	override val balanceVisibleFlow: MutableStateFlow<Boolean>
		get() = balanceVisibleState

	override suspend fun toggleBalanceVisibility() {
		val visible = !isBalanceVisible
		// The write happens before publishing, so isBalanceVisible already matches any value a
		// collector receives.
		preferences.edit { putBoolean(KEY_BALANCE_VISIBILITY, visible) }
		balanceVisibleState.value = visible
	}

	override val isBalanceVisible: Boolean
		get() = preferences.getBoolean(KEY_BALANCE_VISIBILITY, true)

	companion object {
		private const val KEY_BALANCE_VISIBILITY = "uz.gallenex.balance.show"
	}
}
