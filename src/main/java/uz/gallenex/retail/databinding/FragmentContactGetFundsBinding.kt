/*
 * Wraps the receive-funds screen's root with its back button, card title and masked number,
 * amount, details block and submit button. It also holds a nested binding for the loading overlay.
 * bind looks every view up once and throws through !! if any id is absent.
 */
package uz.gallenex.retail.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_contact_get_funds, the screen that takes a transfer sent to the user's phone. */
class FragmentContactGetFundsBinding private constructor(
    private val rootView: View,
    val goBack: ImageView,
    val cardTitle: TextView,
    val cardNumberMask: TextView,
    val costText: TextView,
    val details: LinearLayout,
    val submitButton: Button,
    val loadingContent: LoadingContentBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The loader over the screen while the transfer is confirmed. */
    class LoadingContentBinding(private val rootView: FrameLayout) : ViewBinding {
        /**
         * Exposes only the overlay's FrameLayout root, so the overlay is handled as a whole
         * through it.
         */
        override fun getRoot(): FrameLayout = rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentContactGetFundsBinding(
            view,
            view.findViewById(R.id.goBack)!!,
            view.findViewById(R.id.cardTitle)!!,
            view.findViewById(R.id.cardNumberMask)!!,
            view.findViewById(R.id.costText)!!,
            view.findViewById(R.id.details)!!,
            view.findViewById(R.id.submitButton)!!,
            LoadingContentBinding(view.findViewById(R.id.loadingContent)!!),
        )
    }
}
