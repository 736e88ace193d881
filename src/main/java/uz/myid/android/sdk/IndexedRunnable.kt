package uz.myid.android.sdk

import com.google.android.material.sidesheet.SideSheetBehavior
import java.util.function.IntConsumer

/**
 * Runnable that hands the stored position to one of several targets, chosen by actionType.
 */
class IndexedRunnable(
    private val position: Int,
    private val actionType: Int,
    private val target: Any,
) : Runnable {
    override fun run() {
        // Any actionType other than 0 or 1 is taken as a TabsFragment, so a wrong target fails the
        // cast at run time.
        when (actionType) {
            0 -> (target as IntConsumer).accept(position)
            // Passes the stored position to the side sheet behaviour as its argument.
            1 -> SideSheetBehavior.b(target as SideSheetBehavior<*>, position)
            else -> {
                val fragment = target as TabsFragment
                // Moves the pager to the stored position.
                fragment.getBinding().pager.setCurrentItem(position)
            }
        }
    }
}
