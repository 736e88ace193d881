package uz.myid.android.sdk

import android.content.Context
import androidx.fragment.app.FragmentManager
import gallenex.legacy.feature.tinkoff.api.models.Arguments.Receiver

/**
 * Navigation operations for a child flow; open takes the receiver to show.
 */
interface ChildNavigator {

    fun open(receiver: Receiver)

    fun createCurrencyAdapter(context: Context, items: List<*>): CurrencyAutocompleteAdapter

    fun close()

    fun clear()

    fun show(fragmentManager: FragmentManager, tag: String)

    /** The fiscal receipt's (OFD) dialog with [content], as the Tinkoff cheque opens it. */
    fun showOfdDialog(fragmentManager: FragmentManager, content: String) = show(fragmentManager, content)
}
