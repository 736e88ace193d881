/*
 * Vertical LinearLayout that inflates an icon-and-text layout and fills it from the
 * QuickActionButton styleable, with index 0 as the icon resource and index 1 as the label.
 */
package uz.myid.android.sdk

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.StringRes

import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R

class QuickActionButton : LinearLayout {

    val iconView: ImageView
    val textView: AnorTextView

    constructor(context: Context) : super(context, null) {
        val view = inflate(context, R.layout.ui_widget_quick_action_button, this)
        iconView = view.findViewById(R.id.image_view)
        textView = view.findViewById(R.id.text_view)

        orientation = VERTICAL

        // With a null attribute set and no default style, the values can come only from the
        // context theme.
        val array = context.obtainStyledAttributes(null, UiKitStyleable.QuickActionButton, 0, 0)

        if (array.hasValue(0)) {
            val icon = array.getResourceId(0, 0)
            // A resource id of 0 means no icon, so it is skipped.
            if (icon != 0) {
                setIcon(icon)
            }
        }

        if (array.hasValue(1)) {
            textView.text = array.getString(1)
        }

        // The TypedArray must be recycled only after the last read from it.
        array.recycle()
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    fun setText(@StringRes text: Int) {
        textView.setText(text)
    }

    fun setIcon(icon: Int) {
        // The icon is tinted through tintedDrawable with this view's context before it is shown.
        val drawable = icon.tintedDrawable(context)
        iconView.setImageDrawable(drawable)
    }
}
