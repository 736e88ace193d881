/*
 * Groups a MotionEvent with its pointer items, keeping the passed ArrayList itself as a read-only
 * List.
 */
package uz.myid.android.sdk

import android.view.MotionEvent

internal class TouchEventData(
    pointers: ArrayList<ListItem>,
    val event: MotionEvent
) {
    val pointers: List<ListItem> = pointers
}
