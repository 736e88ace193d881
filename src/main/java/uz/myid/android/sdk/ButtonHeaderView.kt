/*
 * A ConstraintLayout header that pairs a title text with a button. Construction inflates the
 * layout and binds both children, after which callers set the title from text or a string resource
 * and attach a click handler.
 */
package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import kotlin.Unit

import uz.gallenex.uikit.view.button.Button
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R

class ButtonHeaderView
constructor(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private val headerTextView: AnorTextView
    val headerButton: Button

    init {
        // Inflating with this as root attaches the children here, so requireViewById finds them; a
        // missing id throws during construction.
        val view = inflate(context, R.layout.ui_widget_button_header, this)
        headerTextView = ViewCompat.requireViewById(view, R.id.header_text_view)
        headerButton = ViewCompat.requireViewById(view, R.id.header_button)
    }

    fun setButtonClickListener(onClick: (View) -> Unit) {
        headerButton.setOnClickListener { onClick(it) }
    }

    fun setTitle(text: CharSequence) {
        headerTextView.text = text
    }

    fun setTitle(@StringRes title: Int) {
        headerTextView.setText(title)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
