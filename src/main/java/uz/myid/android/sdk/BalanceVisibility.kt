package uz.myid.android.sdk

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the balances are shown, as `BalanceVisibilityPreferences` keeps it (written from its
 * overrides: no file holds this interface).
 */
interface BalanceVisibility {
    val balanceVisibleFlow: StateFlow<Boolean>

    suspend fun toggleBalanceVisibility()

    val isBalanceVisible: Boolean
}
