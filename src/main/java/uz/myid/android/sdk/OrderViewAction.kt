/*
 * A parameter filler that adds nothing, for events without extra parameters.
 */
package uz.myid.android.sdk

object OrderViewAction : (EventParams) -> Unit {
    override fun invoke(parameters: EventParams) = Unit
}
