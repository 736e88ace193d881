package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.profile.sub.security.SecurityViewModel

/**
 * Publishes whatever status the repository returns; an exception from the call is not caught here.
 */
fun telegramOtpBotStatusRequest(viewModel: SecurityViewModel): suspend LaunchScope.() -> Unit = {
    val status = viewModel.otpBotRepository.getTelegramOtpBotStatus()
    viewModel.botStatus.value = status
}
