/*
 * Enables the holder's button only when the route model lists at least one age tariff, re-checking
 * on the first call and whenever the list differs by equals.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffAge

class SkiPassTariffBinder(
    val owner: RouteViewHolder
) : ValueListener<Any> {
    var lastTariffs: List<SkiPassTariffAge>? = null

    override fun accept2(model: Any) {
        val routeModel = model as RouteModel
        val newTariffs: List<SkiPassTariffAge> = routeModel.ages
        val lastTariffs = lastTariffs
        this.lastTariffs = newTariffs

        if (lastTariffs == null || newTariffs != lastTariffs) {
            owner.button.isEnabled = newTariffs.isNotEmpty()
        }
    }
}
