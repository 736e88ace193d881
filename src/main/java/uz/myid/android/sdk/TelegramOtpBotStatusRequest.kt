/*
 * Coroutine block that fetches the Telegram OTP bot status from the repository and publishes it
 * through the view model's _botStatus.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.profile.sub.security.SecurityViewModel

fun telegramOtpBotStatusRequest(viewModel: SecurityViewModel): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    val status = viewModel.telegramOtpBotRepository.getTelegramOtpStatus()
    viewModel._botStatus.value = status
}
