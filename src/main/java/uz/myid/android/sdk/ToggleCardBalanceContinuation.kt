/*
 * Suspending extension that toggles card balance visibility through the view model's balance
 * preferences.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel

internal suspend fun MainViewModel.toggleCardBalance() {
    balancePreferences.toggleBalanceVisibility()
}
