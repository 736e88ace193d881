/*
 * Copies a LinearInfo item's value to the system clipboard as plain text when the value is not
 * blank. A null item, a null value or a blank value instead shows a short error Snackbar on the
 * fragment's binding view c. The class is used as a function that takes the item and returns Unit.
 */
package uz.myid.android.sdk

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.google.android.material.snackbar.Snackbar
import uz.gallenex.retail.ui.main.fragments.cards.model.LinearInfo
import uz.anormobile.retail.R

class CopyToClipboardHandler(
    private val fragment: CardRequisiteFragment2,
) : Function1<LinearInfo?, Unit> {

    override fun invoke(linearInfo: LinearInfo?) {
        val value = linearInfo?.value

        if (value != null) {
            if (value.isNotBlank()) {
                val context: Context? = fragment.context
                val clipboard =
                    context?.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip label is a fixed string, and only the value itself is copied.
                val clip = ClipData.newPlainText("label", value)
                clipboard.setPrimaryClip(clip)
            } else {
                Snackbar.make(
                    fragment.binding.c,
                    fragment.requireActivity().getString(R.string.error),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        } else {
            Snackbar.make(
                fragment.binding.c,
                fragment.requireActivity().getString(R.string.error),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
}
