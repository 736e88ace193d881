/*
 * A stateless function that resets a SelectionState2 to no selection by writing -1 to
 * selectedIndex. The shared instance means a new object is not created for each use.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import kotlin.jvm.internal.Lambda
import uz.myid.android.sdk.SelectionState2

class ProgressDialogConfigurator(arity: Int) : Lambda<Unit>(arity), Function1<SelectionState2, Unit> {

    override fun invoke(selectionState2: SelectionState2) {
        selectionState2.selectedIndex = -1
    }

    companion object {
        val instance: ProgressDialogConfigurator = ProgressDialogConfigurator(1)
    }
}
