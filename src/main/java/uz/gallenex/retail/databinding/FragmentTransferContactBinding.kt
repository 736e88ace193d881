/*
 * Wraps the contact transfer screen's root with its back button, receive block, status loader,
 * list of last receivers and page loader, all found once by bind.
 */
package uz.gallenex.retail.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_transfer_contact, the contact transfer's receiver screen. */
class FragmentTransferContactBinding private constructor(
    private val rootView: View,
    val goBack: View,
    val layoutReceive: View,
    val receiverStatusLoading: ProgressBar,
    val lastReceivers: RecyclerView,
    val loading: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * A missing id throws through !!, so a returned binding holds every view.
         */
        @JvmStatic
        fun bind(view: View) = FragmentTransferContactBinding(
            view,
            view.findViewById(R.id.goBack)!!,
            view.findViewById(R.id.layoutReceive)!!,
            view.findViewById(R.id.receiverStatusLoading)!!,
            view.findViewById(R.id.lastReceivers)!!,
            view.findViewById(R.id.loading)!!,
        )
    }
}
