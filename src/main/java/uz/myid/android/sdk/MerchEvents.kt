/*
 * Builds a MyHomeNewEvent with "Merch" as its second argument, passing the other arguments through
 * unchanged.
 */
package uz.myid.android.sdk

fun createEvent(
    eventName: String,
    parameters: Map<String, Any>? = null,
    fireOnceOnly: Boolean = false
): MyHomeNewEvent {
    return MyHomeNewEvent(eventName, "Merch", parameters, fireOnceOnly)
}
