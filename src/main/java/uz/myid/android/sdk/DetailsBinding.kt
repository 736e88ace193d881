/*
 * Wraps one inflated cheque-details row and exposes its key, value and logo views. Assigning
 * striped paints the row's background once, from the flag's value at that moment.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import uz.anormobile.retail.R

/**
 * One row of a cheque's details (layout item_cheque_details). [striped] is the layout's variable:
 * true shades the row, so neighbouring rows alternate.
 */
class DetailsBinding private constructor(
    val root: View,
    val keyText: TextView,
    val textViewValue: TextView,
    val logoView: ImageView,
) {
    /**
     * No callback is registered, so a later change to the same ObservableBoolean leaves the
     * background unchanged. A null or false flag gives a transparent background.
     */
    var striped: ObservableBoolean? = null
        set(value) {
            field = value
            root.setBackgroundColor(
                ContextCompat.getColor(
                    root.context,
                    if (value?.get() == true) R.color.light_beige else android.R.color.transparent
                )
            )
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DetailsBinding {
            // requireViewById throws if any of the three ids is missing from the layout.
            val view = inflater.inflate(R.layout.item_cheque_details, parent, attach)
            return DetailsBinding(
                view,
                view.requireViewById<TextView>(R.id.key_text),
                view.requireViewById<TextView>(R.id.text_view_value),
                view.requireViewById<ImageView>(R.id.logo_view),
            )
        }
    }
}
