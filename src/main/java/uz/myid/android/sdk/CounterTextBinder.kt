/*
 * Shows a CounterModel's count in a TextView, and touches the view only on the first value or when
 * the value changes.
 */
package uz.myid.android.sdk

import android.widget.TextView

class CounterTextBinder(
    private val textView: TextView
) : ValueListener<Any> {
    /**
     * Stays null until the first accept, so the first value is always written to the view.
     */
    private var lastValue: Int? = null

    override fun accept(model: Any) {
        val number = (model as CounterModel).count

        val oldValue = this.lastValue
        this.lastValue = number

        // For example, the values 5, 5, 7 cause exactly two setText calls.
        if (oldValue == null || number != oldValue) {
            // The value is a string resource id.
            textView.setText(number)
        }
    }
}
