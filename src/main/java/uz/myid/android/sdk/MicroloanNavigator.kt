/*
 * Declares the microloan screen moves: back, to the contact details form, or to the card check
 * screen with its arguments.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.contact.input.details.form.args.ContactInputDetailsFormArgs
import uz.gallenex.feature.microloan.check.card.args.MicroloanCheckCardArgs

/**
 * Навигатор экранов микрозайма
 */
interface MicroloanNavigator {
    fun navigateBack()
    fun showContactDetails(args: ContactInputDetailsFormArgs)
    fun showCheckCard(args: MicroloanCheckCardArgs)
}
