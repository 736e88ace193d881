/*
 * ConstraintBuilder over the given tasks and axis index, tagged with an id.
 */
package uz.myid.android.sdk

class TaskGroup(val id: Any,
                 axisIndex: Int,
                 tasks: ArrayList<*>) : ConstraintBuilder(tasks, axisIndex)
