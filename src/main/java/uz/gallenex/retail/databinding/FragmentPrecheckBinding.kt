/*
 * Holds the precheck screen's views. bind casts the root to LinearLayout and finds the back
 * button, the list of transfer rows and the two buttons, so the screen reaches them through
 * fields.
 */
package uz.gallenex.retail.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_precheck (the money-send precheck): the back button, the transfer's rows, reject and confirm. */
class FragmentPrecheckBinding(
    private val rootView: LinearLayout,
    val toolbar: ImageView,
    val rvInfo: RecyclerView,
    val rejectButton: Button,
    val confirmButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Throws ClassCastException for any other root type, and throws through !! for a missing
         * id.
         */
        @JvmStatic
        fun bind(view: View): FragmentPrecheckBinding = FragmentPrecheckBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar)!!,
            view.findViewById(R.id.rvInfo)!!,
            view.findViewById(R.id.rejectButton)!!,
            view.findViewById(R.id.confirmButton)!!,
        )
    }
}
