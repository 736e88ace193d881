/*
 * Click handler that opens the card picker from the international transfer screen, limited to SUM
 * cards and filtered by NotAnorMasterCardFilter.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.legacy.card.launcher.CardSelectLauncher
import uz.gallenex.legacy.card.launcher.launch
import uz.gallenex.legacy.tinkoff.presenter.screens.transfer.NotAnorMasterCardFilter

class CardSelectClickAction(
    private val fragment: InternationalTransferFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Taps are ignored while the card loading indicator is visible, so the picker never opens
        // during a load.
        if (fragment.binding.cardLoading.visibility != View.VISIBLE) {
            fragment.cardSelectLauncher.launch(
                fragment = fragment,
                type = CardSelectLauncher.Type.SUM,
                filter = NotAnorMasterCardFilter()
            )
        }
    }
}
