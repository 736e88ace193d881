/*
 * Holds the ID card hint screen's two images and its action button, found once by bind from the
 * root it is given.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_hint_id_card: the card's two sides and the back button. */
class FragmentHintIdCardBinding private constructor(
    private val rootView: View,
    val topImage: ImageView,
    val bottomImage: ImageView,
    val actionButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * All three ids must exist under view. A missing one throws NullPointerException, and a
         * wrong widget type throws ClassCastException.
         */
        fun bind(view: View) = FragmentHintIdCardBinding(
            view,
            view.findViewById(R.id.topImage)!!,
            view.findViewById(R.id.bottomImage)!!,
            view.findViewById(R.id.actionButton)!!,
        )
    }
}
