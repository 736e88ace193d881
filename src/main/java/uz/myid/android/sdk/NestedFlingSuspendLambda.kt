/*
 * Suspend block that reports a fling velocity to the holder's nested-scroll helper. The velocity
 * goes in the second argument normally and in the first when reverse is set, with 0 in the other
 * slot.
 */
package uz.myid.android.sdk

class NestedFlingSuspendLambda(val reverse: Boolean,
                                val holder: ComposeViewHolder,
                                val velocity: Long) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        if (!reverse) {
            holder.nestedScrollHelper.dispatchPostFling(0L, velocity)
        } else {
            holder.nestedScrollHelper.dispatchPostFling(velocity, 0L)
        }
    }
}
