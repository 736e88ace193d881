/*
 * Click callback for a selectable card view; when invoked with the clicked view, it only writes an
 * info message through the composite logger.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.component.cards.HorizontalSelectableCardComponent

class CardClickHandler(
    val component: HorizontalSelectableCardComponent,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        Logger.composite.logInfo("HorizontalSelectableCardComponent view click")
    }
}
