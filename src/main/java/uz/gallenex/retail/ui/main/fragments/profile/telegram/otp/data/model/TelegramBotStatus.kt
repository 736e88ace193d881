/*
 * Maps a status string to a bot status, ignoring case: "enabled" gives ENABLED, and an unknown or
 * null string gives null.
 */
package uz.gallenex.retail.ui.main.fragments.profile.telegram.otp.data.model

enum class TelegramBotStatus {
    ENABLED, DISABLED, NEW, DELETED;

    companion object {
        fun getTelegramBotStatusOrNull(status: String? = null): TelegramBotStatus? = entries.find {
            it.name == status?.uppercase()
        }
    }
}
