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

    /** The fiscal receipt's (OFD) QR dialog with [content], as the Tinkoff cheque opens it (the first commit's `NavigatorImpl.showDataDialog`). */
    fun showOfdDialog(fragmentManager: FragmentManager, content: String) =
        QrCodeDialogFragment().apply { arguments = android.os.Bundle().apply { putSerializable("data", content) } }
            .show(fragmentManager, QrCodeDialogFragment::class.java.name)
}
