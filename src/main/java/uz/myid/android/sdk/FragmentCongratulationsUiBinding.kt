/*
 * Wraps the congratulations layout's root and its one button. bind looks the button up once and
 * throws NullPointerException when the layout lacks that id.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_congratulations_ui: the button that ends the flow. */
class FragmentCongratulationsUiBinding private constructor(
    private val rootView: View,
    val debounceButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = FragmentCongratulationsUiBinding(view, view.findViewById<Button>(R.id.debounceButton)!!)
    }
}
