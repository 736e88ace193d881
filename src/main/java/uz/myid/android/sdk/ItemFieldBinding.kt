package uz.myid.android.sdk

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R

/** One label/value row of a payment cheque (layout item_field); [setHighlighted] shades the row while its flag holds true. */
class ItemFieldBinding private constructor(
    val root: View,
    val textLabel: TextView,
    val textValue: TextView,
) {
    private var highlighted: ObservableBoolean? = null
    private val highlightCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = applyHighlight()
    }

    private fun applyHighlight() {
        root.setBackgroundColor(if (highlighted?.get() == true) HIGHLIGHT_COLOR else Color.TRANSPARENT)
    }

    fun setHighlighted(value: ObservableBoolean?) {
        highlighted?.removeOnPropertyChangedCallback(highlightCallback)
        highlighted = value
        value?.addOnPropertyChangedCallback(highlightCallback)
        applyHighlight()
    }

    /** The row's label and value under the names the service form uses. */
    val tvLabel: TextView get() = textLabel
    val tvValue: TextView get() = textValue

    /** Odd rows are shaded, as by [setHighlighted]. */
    fun setIsOdd(value: ObservableBoolean?) = setHighlighted(value)

    companion object {
        private val HIGHLIGHT_COLOR = Color.parseColor("#FFF5F5F5")

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean = false): ItemFieldBinding =
            bind(inflater.inflate(R.layout.item_field, parent, attach))

        fun bind(view: View): ItemFieldBinding =
            ItemFieldBinding(view, view.requireViewById(R.id.textLabel), view.requireViewById(R.id.textValue))
    }
}
