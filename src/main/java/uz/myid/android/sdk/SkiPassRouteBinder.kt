/*
 * A listener that enables the routes view only when the state's route list is non-empty, and
 * touches the view only when the list differs from the one seen last.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffRoute

class SkiPassRouteBinder(
    private val binding: TicketTypeViewHolder,
) : ValueListener<Any> {

    private var routes: List<SkiPassTariffRoute>? = null

    override fun accept(model: Any) {
        // Any model that is not a SkiPassVoucherState throws a ClassCastException here.
        model as SkiPassVoucherState
        val nextTariffRoutes = model.routeList
        val previousTariffRoutes = routes
        routes = nextTariffRoutes

        // Because routes starts as null, the first call always applies.
        if (previousTariffRoutes != nextTariffRoutes) {
            binding.routesView.isEnabled = nextTariffRoutes.isNotEmpty()
        }
    }
}
