package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of deposits: back, the user's deposits, the new-deposit button and the loading cover. */
class DepositsBinding private constructor(
    private val rootView: View,
    val imageViewBack: ImageView,
    val recyclerDeposits: RecyclerView,
    val rvBtnContinue: Button,
    val loadingContent: LoadingContentBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = DepositsBinding(
            view,
            view.findViewById(R.id.imageViewBack)!!,
            view.findViewById(R.id.recyclerDeposits)!!,
            view.findViewById(R.id.rvBtnContinue)!!,
            LoadingContentBinding(view.findViewById(R.id.loadingContent)!!),
        )
    }
}
