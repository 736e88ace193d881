package uz.myid.android.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * A vertical list whose rows can be reordered: with long-click drag on, a long press picks a row up
 * and moving over another row swaps the two (the swap listener is told both positions). A
 * horizontal drag that picked no row up is reported to the scroll-x listener as its distance.
 */
class SwapLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface ScrollXListener {
        fun onScrollX(distanceX: Int)
    }

    interface OnViewSwapListener {
        fun onViewSwap(firstIndex: Int, secondIndex: Int)
    }

    private var longClickDrag = false
    private var scrollXListener: ScrollXListener? = null
    private var swapListener: OnViewSwapListener? = null
    private var dragIndex = -1
    private var downX = 0f

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            if (longClickDrag) dragIndex = indexAt(e.y)
        }
    })

    init {
        orientation = VERTICAL
    }

    fun setLongClickDrag(enabled: Boolean) {
        longClickDrag = enabled
    }

    fun setScrollXListener(listener: ScrollXListener) {
        scrollXListener = listener
    }

    fun setOnViewSwapListener(listener: OnViewSwapListener) {
        swapListener = listener
    }

    private fun indexAt(y: Float): Int {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (y >= child.top && y < child.bottom) return i
        }
        return -1
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestures.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> {
                val from = dragIndex
                if (from >= 0) {
                    val to = indexAt(event.y)
                    if (to >= 0 && to != from) {
                        val child = getChildAt(from)
                        removeViewAt(from)
                        addView(child, to)
                        dragIndex = to
                        swapListener?.onViewSwap(from, to)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragIndex < 0) scrollXListener?.onScrollX((event.x - downX).toInt())
                dragIndex = -1
            }
        }
        return true
    }
}
