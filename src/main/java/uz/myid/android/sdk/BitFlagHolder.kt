/*
 * Stores bit flags in an atomic integer that threads can test and set without locks.
 */
package uz.myid.android.sdk

abstract class BitFlagHolder : TreeNodeHook {
    @JvmField
    val flags = AtomicFlags(0)

    override fun reparent(lastParent: TreeNode?, parent: TreeNode?, child: TreeNode?): TreeNode? {
        return null
    }

    fun hasFlag(flag: Int): Boolean {
        return (flag and flags.get()) != 0
    }

    fun addFlag(flag: Int) {
        val flags = this.flags
        // Retries the compare-and-set until it succeeds, and returns early if any bit of flag is
        // already set.
        do {
            val current = flags.get()
            if ((current and flag) != 0) {
                return
            }
        } while (!flags.compareAndSet(current, current or flag))
    }
}
