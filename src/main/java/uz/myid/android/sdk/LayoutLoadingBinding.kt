package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of layout_loading, the inside of a LoadingButton: its button and the loader over it. */
class LayoutLoadingBinding private constructor(
    private val rootView: View,
    val button: Button,
    val indicator: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutLoadingBinding(
            view,
            view.findViewById(R.id.loading_button_text)!!,
            view.findViewById(R.id.loading_button_indicator)!!,
        )
    }
}
