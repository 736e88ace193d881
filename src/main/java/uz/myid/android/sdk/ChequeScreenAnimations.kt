package uz.myid.android.sdk

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Shows [view] with the screens' entry animation after [delay] milliseconds (see [animateIn]). */
fun animateAfter(delay: Long, view: View) = animateIn(delay, view)

/** A click listener that ignores repeated taps in quick succession (see [setThrottledClickListener]). */
fun View.setDebouncedClickListener(onClick: (View) -> Unit) = setThrottledClickListener(onClick)

/** Full-screen content drawn under the system bars, padded by them. */
object EdgeToEdge {
    fun setup(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { target, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            target.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
    }
}
