/*
 * Binds the deposit close result layout by looking up its four views once and keeping them beside
 * the root view that getRoot returns.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of deposit_close_result: the closed deposit's result, its application, menu, title and continue. */
class DepositCloseResultBinding private constructor(
    private val rootView: View,
    val imageViewMenu: View,
    val textViewTitleH: View,
    val linearDownloadApplicationForDeposit: View,
    val rvBtnContinue: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each !! throws a NullPointerException if the layout lacks that id.
         */
        fun bind(view: View) = DepositCloseResultBinding(
            view,
            view.findViewById(R.id.imageViewMenu)!!,
            view.findViewById(R.id.textViewTitleH)!!,
            view.findViewById(R.id.linearDownloadApplicationForDeposit)!!,
            view.findViewById(R.id.rvBtnContinue)!!,
        )
    }
}
