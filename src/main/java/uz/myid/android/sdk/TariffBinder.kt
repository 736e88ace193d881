/*
 * Shows the tariff's name in the age text, caching the last tariff so the text is set only on the
 * first model or a change; a null tariff sets null text.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffAge

internal class TariffBinder(
    private val view: RouteViewHolder
) : FormEventHandler {
    private var tariff: SkiPassTariffAge? = null

    override fun accept(model: Any) {
        val current = (model as RouteModel).tariffAge
        val previous = tariff

        tariff = current

        if (previous == null || current != previous) {
            view.ageText.text = current?.name
        }
    }
}
