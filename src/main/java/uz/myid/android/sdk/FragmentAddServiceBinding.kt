/*
 * Binds the add-service screen's views, each looked up once by id when bind constructs the
 * binding; the binding keeps no state beyond these references.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** The views of fragment_add_service, a home's add-service screen. */
class FragmentAddServiceBinding private constructor(private val rootView: View) : ViewBinding {

    val btnBack: ImageView = find(R.id.btnBack)
    val tvTitle: TextView = find(R.id.tvTitle)
    val ivLogo: ImageView = find(R.id.ivLogo)
    val tvRecipientName: TextView = find(R.id.tvRecipientName)
    val etServiceName: EditText = find(R.id.etServiceName)
    val etBudget: EditText = find(R.id.etBudget)
    val tvBudget: TextView = find(R.id.tvBudget)
    val layoutDropdown: LinearLayout = find(R.id.layoutDropdown)
    val layoutFields: LinearLayout = find(R.id.layoutFields)
    val btnContinue: Button = find(R.id.btnContinue)
    val loadingView: View = find(R.id.loadingView)

    override fun getRoot(): View = rootView

    /**
     * Throws NullPointerException at construction when the layout lacks an id, so every view
     * property is non-null.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)!!

    companion object {
        /**
         * Wraps the given view as the root without inflating anything.
         */
        @JvmStatic
        fun bind(view: View): FragmentAddServiceBinding = FragmentAddServiceBinding(view)
    }
}
