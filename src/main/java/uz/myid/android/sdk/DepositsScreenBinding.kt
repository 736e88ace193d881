package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of deposits.xml (DepositsFragment imports it as DepositsBinding; that name is the home section's binding): back, the user's deposits, the new-deposit button and the loading cover. */
class DepositsScreenBinding private constructor(
    private val rootView: View,
    val imageViewBack: ImageView,
    val recyclerDeposits: RecyclerView,
    val rvBtnContinue: Button,
    val loadingContent: LoadingContentBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = DepositsScreenBinding(
            view,
            view.findViewById(R.id.imageViewBack)!!,
            view.findViewById(R.id.recyclerDeposits)!!,
            view.findViewById(R.id.rvBtnContinue)!!,
            LoadingContentBinding(view.findViewById(R.id.loadingContent)!!),
        )
    }
}
