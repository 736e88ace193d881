/*
 * For a non-null Editable, passes its string and the adapter's isAttached flag to onTextChanged.
 */
package uz.myid.android.sdk

import android.text.Editable
import kotlin.Unit

internal class TextChangeListener(val state: GroupNameAdapter) :
    Function1<Editable?, Unit> {
    override fun invoke(p0: Editable?) {
        p0?.let {
            state.onTextChanged.invoke(it.toString(), state.isAttached)
        }
    }
}
