/*
 * Declares the navigation the microloan flow needs: closing, showing a message, and opening the
 * add-card, send-application and SMS-confirmation screens.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.add.card.args.MicroloanAddCardArgs
import uz.gallenex.feature.microloan.send.application.args.MicroloanSendApplicationArgs
import uz.gallenex.feature.microloan.sms.confirmation.args.MicroloanSmsConfirmationArgs

internal interface MicroloanNavigator {

    fun close()

    fun showMessage(message: String)

    /**
     * Unlike openSendApplication, this and openSmsConfirmation return a ResultLoader for the
     * opened screen's NavResult.
     */
    fun openAddCard(
        args: MicroloanAddCardArgs,
    ): ResultLoader<NavResult>

    fun openSendApplication(
        args: MicroloanSendApplicationArgs,
    )

    fun openSmsConfirmation(
        args: MicroloanSmsConfirmationArgs,
    ): ResultLoader<NavResult>

}
