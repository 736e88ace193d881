/*
 * Holds the passport hint layout's image and action button, which bind looks up once from the root
 * it receives.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_hint_passport: the passport page and the back button. */
class FragmentHintPassportBinding private constructor(
    private val rootView: View,
    val passportImage: ImageView,
    val actionButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Both views are required; a missing id throws NullPointerException while binding.
         */
        fun bind(view: View) = FragmentHintPassportBinding(
            view,
            view.findViewById(R.id.passportImage)!!,
            view.findViewById(R.id.actionButton)!!,
        )
    }
}
