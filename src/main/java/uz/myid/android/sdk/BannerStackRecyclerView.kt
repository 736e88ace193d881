/*
 * Limits a RecyclerView to BannerStackLayoutManager. On creation it attaches BannerStackSnapHelper
 * and turns off overscroll, and it supplies that manager itself when an adapter arrives before one
 * is set.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import uz.gallenex.uikit.view.banner.stackview.BannerStackLayoutManager

class BannerStackRecyclerView : RecyclerView {

    constructor(context: Context) : super(context, null)

    init {
        BannerStackSnapHelper().attachToRecyclerView(this)
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // A null adapter is ignored, so the current adapter can't be cleared through this call.
        if (adapter == null) return

        if (layoutManager == null) {
            layoutManager = BannerStackLayoutManager(context) {}
        }

        super.setAdapter(adapter)
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        // Null or any other manager throws IllegalArgumentException.
        require(layout is BannerStackLayoutManager) { "BannerStackLayoutManager should be used" }
        super.setLayoutManager(layout)
    }
}
