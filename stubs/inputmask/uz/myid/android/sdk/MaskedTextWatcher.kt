// Stand-in for RedMadRobot's input-mask-android MaskedTextChangedListener (not served here), under
// the name the passport screens use: only the constructors and listener they call. It formats the
// field with its mask through MaskFormatWatcher (the same stand-in's formatter) and reports each
// value, extracted and as shown.
package uz.myid.android.sdk

import android.text.TextWatcher
import android.view.View
import android.widget.EditText

class MaskedTextWatcher private constructor(
    private val formatter: MaskFormatWatcher,
) : TextWatcher by formatter, View.OnFocusChangeListener by formatter {

    /** Receives the value after each change: without the shown-only characters, and as shown. */
    interface Listener {
        fun onValueFormatted(extractedValue: String, formattedValue: String)
    }

    constructor(format: String, field: EditText, listener: Listener?) : this(
        MaskFormatWatcher(
            format,
            emptyList(),
            emptyList(),
            AffinityCalculationStrategy.WHOLE_STRING,
            field,
            object : FormatListener {
                override fun onFormatted(extractedValue: String, formattedValue: String, wholeString: Boolean) {
                    listener?.onValueFormatted(extractedValue, formattedValue)
                }
            },
        )
    )

    /** [onChange] gets the value as the field shows it. */
    constructor(format: String, field: EditText, onChange: (String) -> Unit) : this(
        format,
        field,
        object : Listener {
            override fun onValueFormatted(extractedValue: String, formattedValue: String) = onChange(formattedValue)
        },
    )
}
