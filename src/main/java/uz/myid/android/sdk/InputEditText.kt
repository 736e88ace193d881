/*
 * Edit text that restyles its owning InputView whenever focus changes. The title's text color and
 * font, and the input layout's stroke background, are each rebuilt for the new focused or
 * unfocused state.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Rect
import androidx.appcompat.widget.AppCompatEditText
import uz.anormobile.retail.R
import uz.myid.android.sdk.ui.component.InputView

class InputEditText(private val inputView: InputView, context: Context) : AppCompatEditText(context) {

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        InputView.getTvTitleOf(inputView)
            .setTextColor(InputView.createTextColors(inputView, focused))

        InputView.getTvTitleOf(inputView)
            .setFontRes(if (focused) R.font.myid_font_medium else R.font.myid_font_regular)

        InputView.getInputLayoutOf(inputView)
            .setBackground(InputView.createStrokeDrawable(inputView, focused))

        // The superclass call comes last, so the restyle is already applied before the platform's
        // own focus handling runs.
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }
}
