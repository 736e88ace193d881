/*
 * Adapts TextWatcher to one lambda: only onTextChanged forwards its text, start, before and count
 * arguments, and the before and after callbacks do nothing.
 */
package uz.myid.android.sdk

import android.text.Editable
import android.text.TextWatcher

class TextChangedWatcher(val listener: (CharSequence?, Int, Int, Int) -> Unit) : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

        }

        override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
            listener(s,p1,p2,p3)
        }

        override fun afterTextChanged(p0: Editable?) {

        }
}
