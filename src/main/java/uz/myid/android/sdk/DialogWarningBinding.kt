package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of dialog_warning, a warning over a credit or card step: its image, title, text, cancel and confirm. */
class DialogWarningBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val imageView: ImageView = find(R.id.imageView)
    val textViewTitle: TextView = find(R.id.textViewTitle)
    val textViewBody: TextView = find(R.id.textViewBody)
    val rvBtnCancel: View = find(R.id.rvBtnCancel)
    val rvBtnConfirm: View = find(R.id.rvBtnConfirm)

    companion object {
        fun bind(view: View) = DialogWarningBinding(view)
    }
}
