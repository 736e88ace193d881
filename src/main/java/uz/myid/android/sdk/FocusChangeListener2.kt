package uz.myid.android.sdk

import android.view.View

/** Hands each focus change of an InputView's field to the callback; kind 3 is InputView's. */
class FocusChangeListener2(private val callback: (Boolean) -> Unit, @Suppress("unused") private val kind: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) = callback(hasFocus)
}
