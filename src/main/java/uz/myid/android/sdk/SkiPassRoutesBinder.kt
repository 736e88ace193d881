package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.skipass.card.data.model.clean.SkiPassTariffRoute

/**
 * Enables the continue button only while the model holds at least one route. The button is touched
 * only when the route list differs from the last one seen, and the first model always updates it.
 */
internal class SkiPassRoutesBinder constructor(
    private val binding: RouteViewHolder
) : ValueListener<Any> {

    private var lastRoutes: List<SkiPassTariffRoute>? = null
    override fun accept(model: Any) {
        model as RouteModel
        val routes = model.routes
        val last = lastRoutes
        lastRoutes = routes
        if (last == null || (routes != last)) {
            binding.continueButton.isEnabled = routes.isNotEmpty()
        }
    }

}
