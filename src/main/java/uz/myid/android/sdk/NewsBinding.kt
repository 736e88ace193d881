/*
 * Wraps an inflated news layout root and finds its list, indicator and loading views once, when
 * bind constructs it, so a screen calls bind on the root and then reads the fields.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.other.LoadingStatus

/** Binding of the news screen's layout `news` (NewsFragment), with the views the screen looks up. */
class NewsBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws if the layout lacks the id, so bind fails at once instead of leaving
     * a missing view.
     */
    val rvContactUs: View = rootView.requireViewById(R.id.rvContactUs)
    val rvAppInfo: View = rootView.requireViewById(R.id.rvAppInfo)
    val recyclerViewBigNotifications: RecyclerView = rootView.requireViewById(R.id.recyclerViewBigNotifications)
    val linearIndicatorNotifications: LinearLayout = rootView.requireViewById(R.id.linearIndicatorNotifications)
    val loadingStatus: LoadingStatus = rootView.requireViewById(R.id.loadingStatus)

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = NewsBinding(view)
    }
}
