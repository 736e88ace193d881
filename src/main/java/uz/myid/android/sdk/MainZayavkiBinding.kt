/*
 * Wraps the push notifications list's root view and exposes its RecyclerView.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of main_zayavki, the push notifications list (PushNotificationsFragment). */
class MainZayavkiBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws when no such child exists, so a wrong layout fails at bind.
     */
    val recyclerView: RecyclerView = rootView.requireViewById<RecyclerView>(R.id.recyclerView)

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = MainZayavkiBinding(view)
    }
}
