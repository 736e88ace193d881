/*
 * Shows Telegram update messages from the view model as toasts. Collection restarts each time the
 * view reaches STARTED and stops below it.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun SettingsSecurityFragment.TelegramUpdateFlowCoroutine() {
  viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    viewModel.telegramUpdateMessageFlow.collect(ToastCollector(this@TelegramUpdateFlowCoroutine))
  }
}
