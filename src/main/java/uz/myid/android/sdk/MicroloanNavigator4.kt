/*
 * Navigation contract for a microloan step. It covers opening the add-card or select-card screens
 * with a result loader, opening confirmation with two ids and an OTP, showing a message, finishing
 * the flow, and going back.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.add.card.args.MicroloanAddCardArgs
import uz.gallenex.feature.microloan.select.card.args.MicroloanSelectCardArgs

interface MicroloanNavigator4 {
    fun openAddCard(args: MicroloanAddCardArgs): ResultLoader<NavResult>
    fun openConfirmation(id: Long, externalId: Long, otp: String)
    fun finishFlow()
    fun showMessage(message: String)
    fun openSelectCard(args: MicroloanSelectCardArgs): ResultLoader<NavResult>
    fun goBack()
}
