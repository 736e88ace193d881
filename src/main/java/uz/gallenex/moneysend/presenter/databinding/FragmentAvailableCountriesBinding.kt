/*
 * Holds the money-send country list screen's views. bind looks each view up once from an inflated
 * root and keeps it in a field for the screen to use, and getRoot hands that root back. The error
 * and progress blocks are sub-views found by their ids, and each is wrapped by its own binding.
 */
package uz.gallenex.moneysend.presenter.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.cards.master.p2p.LayoutErrorLoadBinding
import uz.gallenex.retail.ui.cards.master.p2p.LayoutProgressBinding

/** Binding of fragment_available_countries (the money-send country list): the list, its load error and progress, the back button. */
class FragmentAvailableCountriesBinding(
    private val rootView: LinearLayout,
    val actionBack: ImageView,
    val linearLayout: LinearLayout,
    val recyclerView: RecyclerView,
    val layoutErrorLoad: LayoutErrorLoadBinding,
    val layoutProgress: LayoutProgressBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Casts the root to LinearLayout, so a layout with any other root type throws
         * ClassCastException. Each !! throws if an id is absent.
         */
        fun bind(view: View): FragmentAvailableCountriesBinding = FragmentAvailableCountriesBinding(
            view as LinearLayout,
            view.findViewById<ImageView>(R.id.actionBack)!!,
            view.findViewById<LinearLayout>(R.id.linearLayout)!!,
            view.findViewById<RecyclerView>(R.id.recyclerView)!!,
            LayoutErrorLoadBinding.bind(view.findViewById<View>(R.id.layout_error_load)!!),
            LayoutProgressBinding.bind(view.findViewById<View>(R.id.layout_progress)!!),
        )
    }
}
