/*
 * Builds a small dialog in code, with no layout file: a centred "coming soon" message above a
 * close button. Pressing the button dismisses the dialog and then runs the caller's onClose.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R

/** Tells that a screen is not there yet; [onClose] runs when the user closes it. */
class ComingSoonDialog(private val onClose: () -> Unit = {}) : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 24 dp converted to pixels with the screen density, e.g. 72 px at a density of 3.0, used
        // as the padding on all four sides.
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { setText(R.string.coming_soon); gravity = Gravity.CENTER })
            addView(Button(context).apply {
                setText(R.string.to_close)
                setOnClickListener {
                    // The dialog is dismissed before onClose runs, so the callback fires while the
                    // dialog is already closing.
                    dismiss()
                    onClose()
                }
            })
        }
    }
}
