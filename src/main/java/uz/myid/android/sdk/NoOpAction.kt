/*
 * A shared callback that does nothing, for places that need a no-argument action.
 */
package uz.myid.android.sdk

object NoOpAction : () -> Unit {

    override fun invoke() {

        // No operation
    }
}
