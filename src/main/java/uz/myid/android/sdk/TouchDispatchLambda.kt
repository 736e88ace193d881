package uz.myid.android.sdk

import android.view.MotionEvent

/**
 * Routes a motion event to the Compose view holder. The listed touch actions go to
 * dispatchTouchEvent, and every other action, such as hover or scroll, goes to
 * dispatchGenericMotionEvent. It returns whatever the chosen dispatch reports.
 */
internal class TouchDispatchLambda(
    private val view: ComposeViewHolder,
) : Function1<MotionEvent, Boolean> {
    override fun invoke(event: MotionEvent): Boolean =
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> view.dispatchTouchEvent(event)
            MotionEvent.ACTION_CANCEL -> view.dispatchTouchEvent(event)
            MotionEvent.ACTION_UP -> view.dispatchTouchEvent(event)
            MotionEvent.ACTION_DOWN -> view.dispatchTouchEvent(event)
            MotionEvent.ACTION_OUTSIDE -> view.dispatchTouchEvent(event)
            MotionEvent.ACTION_POINTER_UP -> view.dispatchTouchEvent(event)
            MotionEvent.ACTION_POINTER_DOWN -> view.dispatchTouchEvent(event)
            else -> view.dispatchGenericMotionEvent(event)
        }
}
