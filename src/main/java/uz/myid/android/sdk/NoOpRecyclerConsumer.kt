/*
 * Shared RecyclerView callback that does nothing, the onCreated default.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView

object NoOpRecyclerConsumer : (RecyclerView) -> Unit {
    override fun invoke(view: RecyclerView) = Unit
}
