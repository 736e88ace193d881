/*
 * Do-nothing shared handle with no parent; refresh is empty and childCancelled always returns
 * false.
 */
package uz.myid.android.sdk

object InertDisposableHandle : Refreshable3, ChildJobHandle {
    override val parent: ParentJob?
        get() = null

    override fun refresh() {}

    override fun childCancelled(cause: Throwable): Boolean = false

    override fun toString(): String = "NonDisposableHandle"
}
