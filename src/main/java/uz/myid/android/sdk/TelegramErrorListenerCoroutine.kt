package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragment
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragmentArgs
import uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment.TelegramBotDialogFragmentType
import uz.anormobile.retail.R

/**
 * Collects the view model's telegram error state while the fragment's view lifecycle is at least
 * STARTED, and shows a Telegram bot error dialog for each emission. repeatOnLifecycle cancels the
 * collection when the view drops below STARTED and restarts it on return. The call suspends until
 * that lifecycle is destroyed.
 */
private suspend fun SettingsSecurityFragment.telegramErrorListenerCoroutine() {
    viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        viewModel.telegramErrorState.collect {
            // REGULAR opens the dialog with no title and DISCONNECT opens it with the disconnect
            // title. Any other value shows nothing.
            when (it) {
                ConnectionMode.REGULAR -> {
                    // The dialog is added to the child fragment manager and tagged with its
                    // class's simple name.
                    TelegramBotDialogFragment
                        .newInstance(
                            TelegramBotDialogFragmentArgs(
                                TelegramBotDialogFragmentType.TelegramErrorDialog(null)
                            )
                        )
                        .show(childFragmentManager, TelegramBotDialogFragment::class.java.simpleName)
                }

                ConnectionMode.DISCONNECT -> {
                    TelegramBotDialogFragment
                        .newInstance(
                            TelegramBotDialogFragmentArgs(
                                TelegramBotDialogFragmentType.TelegramErrorDialog(R.string.telegram_otp_bot_disconnect_error_title)
                            )
                        )
                        .show(childFragmentManager, TelegramBotDialogFragment::class.java.simpleName)
                }
            }
        }
    }
}
