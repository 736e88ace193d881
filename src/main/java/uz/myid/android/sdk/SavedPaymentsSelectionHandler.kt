/*
 * Toggles a saved payment in the settings screen's selection and shows the save button only while
 * something is selected.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData

class SavedPaymentsSelectionHandler(val screen: SettingsFragment2) : Function1<SavedPaymentsData, Unit> {
    override fun invoke(savedPayment: SavedPaymentsData) {
        // An unchecked item is added and a checked one removed, so isChecked is read as the state
        // before this tap.
        if (!savedPayment.isChecked) {
            screen.selectedPayments.add(savedPayment)
        } else {
            screen.selectedPayments.remove(savedPayment)
        }
        // Recomputed after every toggle so the button hides as soon as the last selection is
        // removed.
        screen.binding().btnSaveServices.visibility =
            if (screen.selectedPayments.isEmpty().not()) View.VISIBLE else View.GONE
    }
}
