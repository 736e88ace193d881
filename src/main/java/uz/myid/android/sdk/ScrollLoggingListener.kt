/*
 * Logs each scroll callback's horizontal and vertical offsets at info level, after the default
 * handling runs.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.RecyclerView

class ScrollLoggingListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        Logger3.composite
            .logInfo("dx: $dx, dy: $dy, ")
    }
}
