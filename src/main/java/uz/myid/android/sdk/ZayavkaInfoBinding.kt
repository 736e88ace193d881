/*
 * Binds fragment_zayavka_info by looking up its five views once, when bind constructs the binding.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of fragment_zayavka_info, a rejected application's info: back, status icon, title, description, to home. */
class ZayavkaInfoBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * The non-null assertion throws at bind time when an id is missing, because the properties
     * below are set during construction, so a layout change shows up at once rather than on first
     * use.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById(id)!!

    val backButton: View = find(R.id.backButton)
    val statusIcon: ImageView = find(R.id.statusIcon)
    val statusTitle: TextView = find(R.id.statusTitle)
    val statusDescription: TextView = find(R.id.statusDescription)
    val toHomeButton: View = find(R.id.toHomeButton)

    companion object {
        fun bind(view: View) = ZayavkaInfoBinding(view)
    }
}
