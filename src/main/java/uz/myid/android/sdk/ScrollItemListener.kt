/*
 * Scroll callbacks that update the fragment's scroll state: b passes (true, true), c passes
 * (false, true), and a does nothing.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView
import com.yarolegovich.discretescrollview.DiscreteScrollView

class ScrollItemListener(private val fragment: DepositDetailsFragment2) : DiscreteScrollView.c<RecyclerView.ViewHolder> {

    override fun a(currentItemHolder: RecyclerView.ViewHolder) {}

    override fun b(currentItemHolder: RecyclerView.ViewHolder) {
        fragment.updateScrollState(true, true)
    }

    override fun c() {
        fragment.updateScrollState(false, true)
    }
}
