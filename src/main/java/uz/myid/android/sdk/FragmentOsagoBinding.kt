/*
 * Binds the OSAGO list layout: a toolbar, a title, a pull-to-refresh wrapper around the list, a
 * LoadingContent holder and the create button. bind resolves everything once with
 * ViewCompat.requireViewById. The constructor is public, so a binding can also be built from views
 * already at hand.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R

/** Views of res/layout/fragment_osago.xml: the OSAGO policy list. */
class FragmentOsagoBinding(
    private val rootView: View,
    val toolbar: Toolbar,
    val title: TextView,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val listView: RecyclerView,
    val loadingContent: LoadingContent,
    val createOsagoButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The full-screen progress shown while the list has nothing to show. */
    class LoadingContent(val root: View, val loading: View)

    companion object {
        /**
         * loading is looked up from the root, not inside loading_content, so its id must be unique
         * in the layout. A missing id throws IllegalArgumentException.
         */
        @JvmStatic
        fun bind(view: View): FragmentOsagoBinding = FragmentOsagoBinding(
            view,
            ViewCompat.requireViewById<Toolbar>(view, R.id.toolbar),
            ViewCompat.requireViewById<TextView>(view, R.id.title),
            ViewCompat.requireViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh_layout),
            ViewCompat.requireViewById<RecyclerView>(view, R.id.list_view),
            LoadingContent(ViewCompat.requireViewById<View>(view, R.id.loading_content), ViewCompat.requireViewById<View>(view, R.id.loading)),
            ViewCompat.requireViewById<Button>(view, R.id.create_osago_button),
        )
    }
}
