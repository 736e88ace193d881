package uz.myid.android.sdk

import android.view.Window
import uz.gallenex.retail.ui.main.fragments.moneysend.model.Recipient

// What the money-send card input screen (InputCardFragment) calls and no file held.

/** Takes the saved recipient that the user picked from the list. */
interface RecipientSelectListener {
    fun onRecipientSelected(receiver: Recipient)
}

/** Lets the keyboard resize the screen (API 30+: the window keeps fitting the system bars). */
fun Window.adjustForIme() = WindowUtils.fitSystemWindows(this)
