/*
 * Builds the "date of birth" label for an InputView: a small wrap-content TextView whose colors
 * come from the input view and whose text is chosen from the configured MyIdLocale.
 */
package uz.myid.android.sdk

import android.view.ViewGroup
import android.widget.TextView
import uz.myid.android.sdk.capture.model.MyIdLocale
import uz.myid.android.sdk.ui.component.InputView

class DateOfBirthLabelFactory(val inputView: InputView) : () -> TextView {
    override fun invoke(): TextView {
        val view: TextView = ViewFactory.createLabelTextView(inputView.context)

        // Wrap-content size with margins 10, 0 and 0 in the order DimensionUtils expects.
        view.layoutParams = DimensionUtils.createLayoutParams(
            view.context,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            10,
            0,
            0)

        // The text colors are taken from the owning InputView so that the label matches it.
        view.setTextColor(InputView.createTextColors(inputView, false))

        // This when has no else branch, so adding a new MyIdLocale value stops this from compiling
        // until the new value gets its own text here.
        view.text =
        when (MyIdConfig2.locale) {
            MyIdLocale.Uzbek -> "Tug'ilgan kun"
            MyIdLocale.Russian -> "Дата рождения"
            MyIdLocale.English -> "Date of birth"
            MyIdLocale.Tajik -> "Санаи таваллуд"
            MyIdLocale.Karakalpak -> "Tuwılǵan sánesi"
        }

        // setTextSize with a bare float is in scaled pixels, so the label grows with the user's
        // font-size setting.
        view.textSize = 14f

        return view
    }
}
