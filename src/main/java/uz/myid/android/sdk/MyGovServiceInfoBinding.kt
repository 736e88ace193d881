/*
 * Binds the views of the my-gov service screen's layout: bind wraps an already inflated root, and
 * each property looks its view up once, by id, when the binding is built.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** The views of mygov_service_info, the my-gov service screen (ViewBindingFragment). */
class MyGovServiceInfoBinding private constructor(private val rootView: View) : ViewBinding {

    /**
     * These lookups run in the constructor, in order, after rootView is assigned, so every view
     * must already exist under the root passed to bind.
     */
    val imageViewBack: ImageView = find(R.id.imageViewBack)
    val textView0: TextView = find(R.id.textView0)
    val tvOrganization: TextView = find(R.id.tvOrganization)
    val tvContact: TextView = find(R.id.tvContact)
    val tvSyncDate: TextView = find(R.id.tvSyncDate)
    val tvServicePrice: TextView = find(R.id.tvServicePrice)
    val tvTokenStatus: TextView = find(R.id.tvTokenStatus)
    val applicationsContainer: LinearLayout = find(R.id.applicationsContainer)
    val applicationCountText: TextView = find(R.id.applicationCountText)
    val btnContinue: Button = find(R.id.btnContinue)

    override fun getRoot(): View = rootView

    /**
     * The !! throws NullPointerException when no view has the id, so bind fails at once for a
     * layout lacking any of these views.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)!!

    companion object {
        /**
         * Lets Java callers write MyGovServiceInfoBinding.bind(view) without going through
         * Companion.
         */
        @JvmStatic
        fun bind(view: View): MyGovServiceInfoBinding = MyGovServiceInfoBinding(view)
    }
}
