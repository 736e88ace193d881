/*
 * Finds the result dialog's four views once, when bind constructs the binding, and keeps them in
 * fields.
 */
package uz.gallenex.retail.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of dialog_result, a credit application's result: the picture, title, details and button. */
class DialogResultBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * The view type is taken from the field being assigned. The !! throws if the id is absent, so
     * construction fails instead of leaving a field empty.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val imSuccess: ImageView = find(R.id.imSuccess)
    val tvTitle: TextView = find(R.id.tvTitle)
    val tvDetails: TextView = find(R.id.tvDetails)
    val matBtn: Button = find(R.id.matBtn)

    companion object {
        fun bind(view: View) = DialogResultBinding(view)
    }
}
