/*
 * A feature flag with id telegram_otp_bot_activation whose value is always a new false
 * BooleanFlag.
 */
package uz.myid.android.sdk

@Suppress("ClassName", "ktlint:standard:class-naming")
object TelegramOtpBotActivation: IdentifiedItem3<BooleanFlag> {

    override val id : String = "telegram_otp_bot_activation"
    override val item : BooleanFlag get() = BooleanFlag(false)
}
