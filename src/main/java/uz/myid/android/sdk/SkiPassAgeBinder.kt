/*
 * Shows the ski-pass tariff ticket type from each RouteModel in the holder's age row, and hides
 * the row when no type is set.
 */
package uz.myid.android.sdk

import androidx.core.view.isVisible

import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffTicketType

class SkiPassAgeBinder(
    val holder: RouteViewHolder
) : FormEventHandler {
    var currentTariffType: SkiPassTariffTicketType? = null

    override fun accept2(state: Any) {
        val tariffType = (state as RouteModel).tariffType
        val prev = currentTariffType
        currentTariffType = tariffType
        // A null previous type forces a redraw, so each state redraws while the type stays null.
        // After that, the row redraws only when the type changes.
        if (prev == null || tariffType != prev) {
            with(holder) {
                ageText.text = tariffType?.name

                containerAge.isVisible = tariffType != null
            }
        }
    }
}
