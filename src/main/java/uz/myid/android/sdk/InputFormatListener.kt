/*
 * Reacts to formatter output for an InputView: it sets the field's font to regular when the
 * formatted text is empty and to medium otherwise, then passes the whole-string flag and formatted
 * text, not the extracted value, to onValueChanged.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R
import uz.myid.android.sdk.ui.component.InputView

internal class InputFormatListener(
    private val inputView: InputView,
    private val onValueChanged: (Boolean, String) -> Unit,
) : FormatListener {
    override fun onFormatted(extractedValue: String, formattedValue: String, wholeString: Boolean) {
        when (formattedValue.isEmpty()) {
            true -> inputView.editTextOf.setFontRes(R.font.myid_font_regular)
            false -> inputView.editTextOf.setFontRes(R.font.myid_font_medium)
        }
        onValueChanged(wholeString, formattedValue)
    }
}
