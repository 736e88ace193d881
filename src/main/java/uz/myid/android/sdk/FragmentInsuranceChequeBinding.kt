/*
 * Holds the insurance cheque layout's toolbar, preview container, total text, download button and
 * download progress. Both factories end in bind, which resolves each view once.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_insurance_cheque: the insurance payment's cheque. */
class FragmentInsuranceChequeBinding private constructor(
    private val rootView: View,
    val toolbar: Toolbar,
    val previewContainer: LinearLayout,
    val totalAmountText: TextView,
    val downloadPolicyButton: Button,
    val downloadProgress: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * When attach is true, LayoutInflater returns parent instead of the new layout, so a
         * binding created that way has parent as its root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentInsuranceChequeBinding =
            bind(inflater.inflate(R.layout.fragment_insurance_cheque, parent, attach))

        /**
         * Every lookup is required and typed by the constructor parameter it fills.
         */
        @JvmStatic
        fun bind(view: View) = FragmentInsuranceChequeBinding(
            view,
            view.findViewById(R.id.toolbar)!!,
            view.findViewById(R.id.previewContainer)!!,
            view.findViewById(R.id.totalAmountText)!!,
            view.findViewById(R.id.downloadPolicyButton)!!,
            view.findViewById(R.id.downloadProgress)!!,
        )
    }
}
