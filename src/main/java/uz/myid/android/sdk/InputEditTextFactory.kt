package uz.myid.android.sdk

import android.widget.LinearLayout
import uz.myid.android.sdk.ui.component.InputView

/**
 * Builds the text field of an InputView: it fills the row beside the trailing button and has no
 * background of its own, as the row draws the stroke.
 */
class InputEditTextFactory(private val inputView: InputView) : () -> InputEditText {
    override fun invoke(): InputEditText = InputEditText(inputView, inputView.context).apply {
        layoutParams = LinearLayout.LayoutParams(0, -2, 1f)
        background = null
        setFontRes(uz.anormobile.retail.R.font.myid_font_regular)
    }
}
