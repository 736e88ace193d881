/*
 * Wraps the code change result screen's root and its done button.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_change_code_result: the done button. */
class FragmentChangeCodeResultBinding private constructor(
    private val rootView: View,
    val buttonDone: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * A missing buttonDone id throws NullPointerException here.
         */
        fun bind(view: View) = FragmentChangeCodeResultBinding(view, view.findViewById<Button>(R.id.buttonDone)!!)
    }
}
