/*
 * Reports the position of the last visible item to the callback on every scroll event.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LastVisibleItemScrollListener(
    private val recyclerView: RecyclerView,
    listener: ScrollPositionCallback
) : RecyclerView.OnScrollListener() {
    private val listener: Function1<Int, Unit> = listener

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // It reads the RecyclerView given to the constructor, which must use a LinearLayoutManager
        // or this cast throws. The reported position is RecyclerView.NO_POSITION, -1, when no item
        // is visible.
        val layoutManager = this.recyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        listener.invoke(lastVisibleItemPosition)
    }
}
