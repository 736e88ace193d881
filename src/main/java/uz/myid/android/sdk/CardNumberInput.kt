package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

/** The receiver's card number: it tells its listener each time a whole 16-digit number is typed. */
class CardNumberInput(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    fun setOnCardNumberEntered(listener: (String) -> Unit) {
        doAfterTextChanged { text ->
            val digits = text?.filter { it.isDigit() }?.toString().orEmpty()
            if (digits.length == 16) listener(digits)
        }
    }
}
