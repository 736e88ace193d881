/*
 * Holds deferred constraint tasks for one direction. addConstraint only adds a task to the list;
 * the task runs later, when it is given a ConstraintState, and links this list's reference to an
 * anchor with x and y offsets.
 */
package uz.myid.android.sdk

abstract class ConstraintTaskList(tasks: ArrayList<(ConstraintState) -> Unit>, val direction: Int) {
    val tasks: MutableList<(ConstraintState) -> Unit> = tasks

    fun addConstraint(anchor: AnchorRegistry.VerticalAnchor, x: Float, y: Float) {
        tasks.add(object : (ConstraintState) -> Unit {

            override fun invoke(state: ConstraintState) {
                val layoutDirection = state.layoutDirection
                val anchor = anchor
                val table = ConstraintDecls.transitions
                var fromIndex = direction
                // Negative indices depend on layout direction: -1 becomes 1 under Ltr and 0
                // otherwise, and -2 becomes 0 under Ltr and 1 otherwise.
                if (fromIndex < 0) {
                    fromIndex = if (layoutDirection == TextDirection3.Ltr) fromIndex + 2 else -fromIndex - 1
                }
                var toIndex = anchor.index
                if (toIndex < 0) {
                    toIndex = if (layoutDirection == TextDirection3.Ltr) toIndex + 2 else -toIndex - 1
                }
                // The concrete subclass must be an IdentifiedConstraintTaskList; any other
                // subclass throws ClassCastException here.
                val reference = state.constraints(((this@ConstraintTaskList) as IdentifiedConstraintTaskList).id)
                val linked = table[fromIndex][toIndex].call(reference, anchor.anchorId, state.layoutDirection)
                linked.setX(Dp(x))
                linked.setY(Dp(y))
            }
        })
    }
}
