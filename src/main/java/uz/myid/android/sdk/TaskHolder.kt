/*
 * Ties an id to one task list: the back, previous, current and next fields get that id, the same
 * list and offsets -2, -1, 0 and 1, and addTask appends bindings to it.
 */
package uz.myid.android.sdk

class TaskHolder(@kotlin.jvm.JvmField val id: Any) {
    /**
     * Must stay above the fields that take it, since properties initialize in order and the later
     * fields would otherwise receive null.
     */
    @kotlin.jvm.JvmField
    val tasks: ArrayList<Any> = ArrayList<Any>()

    // 0 is the id of the parent
    @kotlin.jvm.JvmField
    val parentTask: ConstraintRef = ConstraintRef(0)

    @kotlin.jvm.JvmField
    val backTask: TaskAnchor = TaskAnchor(id, -2, tasks)

    @kotlin.jvm.JvmField
    val currentTask: TaskGroup = TaskGroup(id, 0, tasks)

    @kotlin.jvm.JvmField
    val prevTask: TaskAnchor = TaskAnchor(id, -1, tasks)

    @kotlin.jvm.JvmField
    val nextTask: TaskGroup = TaskGroup(id, 1, tasks)

    fun addTask(value: BaseDimensionSpec) {
        tasks.add(TaskBinding(this, value))
    }
}
