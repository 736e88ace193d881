/*
 * Sends the current Telegram bot status state to the repository and stores the returned status in
 * the view model. When the returned status is enabled or disabled, a matching message is shown;
 * other status types are stored without a message.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.profile.sub.security.SecurityViewModel
import uz.anormobile.retail.R

class UpdateTelegramBotStatusJob(val viewModel: SecurityViewModel) {

    suspend fun updateStatus() {
        val state = viewModel.botStatusState.value
        val res = viewModel.otpBotRepository.updateTelegramOtpBotStatus(state)
        res.onSuccess { status ->
            viewModel.botStatus.value = status
            when (status) {
                is ChatLinkState.EnabledState -> {
                    viewModel.actionEvents.showMessage(R.string.telegram_otp_bot_toast_enabled_text)
                }
                is ChatLinkState.DisabledState -> {
                    viewModel.actionEvents.showMessage(R.string.telegram_otp_bot_toast_disabled_text)
                }
                else -> {}
            }
        }
        // On any failure, the send status is set to ConnectionMode.REGULAR, and botStatus keeps
        // its earlier value.
        if (res.exceptionOrNull() != null) {
            viewModel.updateSendStatus(ConnectionMode.REGULAR)
        }
    }
}
