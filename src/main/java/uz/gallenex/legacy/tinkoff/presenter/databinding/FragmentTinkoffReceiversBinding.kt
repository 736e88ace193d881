/*
 * Holds the T-Bank receivers screen's views. inflate builds fragment_tinkoff_receivers and passes
 * the result to bind, which looks up each of the nine child views by id. It hands them, together
 * with the root, to the private constructor. The binding keeps no other state, and getRoot returns
 * the view that bind was given.
 */
package uz.gallenex.legacy.tinkoff.presenter.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import uz.anormobile.retail.R

/** Binding of fragment_tinkoff_receivers: the T-Bank receivers screen. */
class FragmentTinkoffReceiversBinding private constructor(
    private val rootView: View,
    val toolbar: ImageView,
    val phoneEditText: EditText,
    val searchButton: Button,
    val clientListView: RecyclerView,
    val loadingView: ShimmerFrameLayout,
    val progressBar: ProgressBar,
    val guideline: Guideline,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val lastReceiversView: RecyclerView,
) : ViewBinding {
    /**
     * Returns the view bind received, which is the layout's own root when inflate is called with
     * attach false.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attach false, parent only supplies layout parameters, and the caller adds the view
         * itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentTinkoffReceiversBinding =
            bind(inflater.inflate(R.layout.fragment_tinkoff_receivers, parent, attach))

        /**
         * Every lookup ends in !!, so a layout without one of these ids throws
         * NullPointerException here rather than leaving a field null. The type arguments must
         * match the view types the layout declares, or the cast fails when bind runs.
         */
        @JvmStatic
        fun bind(view: View) = FragmentTinkoffReceiversBinding(
            view,
            view.findViewById<ImageView>(R.id.toolbar)!!,
            view.findViewById<EditText>(R.id.phoneEditText)!!,
            view.findViewById<Button>(R.id.searchButton)!!,
            view.findViewById<RecyclerView>(R.id.clientListView)!!,
            view.findViewById<ShimmerFrameLayout>(R.id.loadingView)!!,
            view.findViewById<ProgressBar>(R.id.progressBar)!!,
            view.findViewById<Guideline>(R.id.guideline)!!,
            view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!,
            view.findViewById<RecyclerView>(R.id.lastReceiversView)!!,
        )
    }
}
