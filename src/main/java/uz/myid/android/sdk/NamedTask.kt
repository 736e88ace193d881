/*
 * Base for a named task that may repeat. Subclasses implement execute, which returns a Long. The
 * task's name is its string form, and it keeps an owner and a last run time that start as null and
 * -1.
 */
package uz.myid.android.sdk

abstract class NamedTask(val name: String, val repeating: Boolean) {
    internal var owner: TaskOwner? = null

    var lastRunTime = -1L

    abstract fun execute(): Long

    final override fun toString() = name
}
