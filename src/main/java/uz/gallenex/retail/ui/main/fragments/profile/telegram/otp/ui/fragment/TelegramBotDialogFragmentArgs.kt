package uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.ui.fragment

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/** What the Telegram OTP bot dialog asks: connect the bot, disconnect it, or report an error. */
@Parcelize
data class TelegramBotDialogFragmentArgs(val type: TelegramBotDialogFragmentType) : Parcelable

sealed class TelegramBotDialogFragmentType : Parcelable {
    @Parcelize
    data object TelegramConnectDialog : TelegramBotDialogFragmentType()

    @Parcelize
    data object TelegramDisconnectDialog : TelegramBotDialogFragmentType()

    /** [title] is the error's text; null shows the dialog without one. */
    @Parcelize
    data class TelegramErrorDialog(@StringRes val title: Int?) : TelegramBotDialogFragmentType()
}

/** The answer the dialog hands back under "telegram_bot_dialog_fragment_result". */
sealed class TelegramBotDialogFragmentResult : Parcelable {
    @Parcelize
    data object ConnectTelegram : TelegramBotDialogFragmentResult()

    @Parcelize
    data object DisconnectTelegram : TelegramBotDialogFragmentResult()

    @Parcelize
    data object Cancel : TelegramBotDialogFragmentResult()
}
