package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.profile.sub.security.SecurityViewModel

// Disconnects the Telegram bot and stores the returned status; on failure the send status is updated.
suspend fun SecurityDisconnectTelegramCoroutine(viewModel: SecurityViewModel) {
    val currentStatus = viewModel.botStatusState.flow.value
    // The current bot status is read before the call and passed in, so the repository works from
    // the state shown at that moment.
    val result = (viewModel.telegramOtpBotRepository as TelegramBotRepository).disconnectTelegramBot(currentStatus ?: ChatLinkState.NewState(null))
    if (result.isSuccess) {
        viewModel._botStatus.value = result.getOrNull()
    }
    // A failure leaves botStatus unchanged and only reports the disconnect mode to the send
    // status.
    result.exceptionOrNull()?.let {
        viewModel.updateSendStatus(ConnectionMode.DISCONNECT)
    }
}
