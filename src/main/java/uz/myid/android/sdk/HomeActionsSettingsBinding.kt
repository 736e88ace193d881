/*
 * A view binding for the home actions settings layout. bind looks up the back button and both
 * recycler views by id under the given root and keeps the root for getRoot.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Binding of home_actions_settings: the back button, the home actions and the available ones. */
class HomeActionsSettingsBinding private constructor(
    private val rootView: View,
    val imageViewBack: ImageView,
    val recyclerViewHome: RecyclerView,
    val recyclerViewAvailable: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each !! throws at once if the layout lacks that id.
         */
        fun bind(view: View) = HomeActionsSettingsBinding(
            view,
            view.findViewById(R.id.imageViewBack)!!,
            view.findViewById(R.id.recyclerViewHome)!!,
            view.findViewById(R.id.recyclerViewAvailable)!!,
        )
    }
}
