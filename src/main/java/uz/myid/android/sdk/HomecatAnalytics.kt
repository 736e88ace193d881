/*
 * Builds a Homecat event whose params always include "category_id", even when null, and which
 * passes includeScreenFrom on as isOnce.
 */
package uz.myid.android.sdk

object HomecatAnalytics {
    fun createEvent(
        eventName: String,
        categoryId: Long? = null,
        includeScreenFrom: Boolean = false
    ) = MyHomeNewEvent(
        eventName = eventName,
        location = "Homecat",
        params = mapOf("category_id" to categoryId),
        isOnce = includeScreenFrom
    )
}
