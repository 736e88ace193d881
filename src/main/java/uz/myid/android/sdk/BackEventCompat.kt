package uz.myid.android.sdk

import android.window.BackEvent

/** Touch position, progress and swipe edge read from a platform [BackEvent]. */
class BackEventCompat(backEvent: BackEvent) {

	/** X location of the touch point of the back swipe gesture. */
	val touchX: Float = BackEventApi.touchX(backEvent)

	/** Y location of the touch point of the back swipe gesture. */
	val touchY: Float = BackEventApi.touchY(backEvent)

	/** How far along the back gesture is. */
	val progress: Float = BackEventApi.progress(backEvent)

	/** Edge the swipe starts from. */
	val swipeEdge: Int = BackEventApi.swipeEdge(backEvent)

	/**
	 * Lists all four fields, letting back-gesture events be logged as one line.
	 */
	override fun toString(): String {
		return "BackEventCompat{" +
			"touchX=" +
			touchX +
			", touchY=" +
			touchY +
			", progress=" +
			progress +
			", swipeEdge=" +
			swipeEdge +
			'}'
	}
}
