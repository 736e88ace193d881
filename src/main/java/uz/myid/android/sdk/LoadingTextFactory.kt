package uz.myid.android.sdk

import android.view.Gravity
import android.view.View
import android.widget.TextView
import uz.anormobile.retail.R
import uz.myid.android.sdk.ui.component.LoadingView

/**
 * Фабрика для создания текстового элемента индикатора загрузки
 */
internal class LoadingTextFactory(
    private val view: LoadingView
) : () -> TextView {

    override fun invoke(): TextView {
        // Created hidden. A top margin of 24 is given in the units
        // `createLayoutParams` uses.
        return TextView(view.context).apply {
            // ширина MATCH_PARENT, высота WRAP_CONTENT
            layoutParams = DimensionUtils.createLayoutParams(context, -1, -2, 0, 24)
            // Uses the medium font resource and centres 18sp text.
            typeface = FontUtils.getFont(R.font.myid_font_medium, context)
            gravity = Gravity.CENTER
            textSize = 18f
            visibility = View.GONE
        }
    }
}
