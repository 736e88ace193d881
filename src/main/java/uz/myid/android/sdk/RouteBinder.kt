/*
 * Shows the selected route's name on a ticket view holder, hiding its container when the name is
 * null or empty; writes happen only on the first call or when the name changes.
 */
package uz.myid.android.sdk

import android.view.View

class RouteBinder(val holder: TicketTypeViewHolder) :
    ValueListener<Any> {

    var lastRoute: String? = null

    override fun accept2(model: Any) {
        val route = (model as SkiPassVoucherState).selectedRoute?.name
        val previousRoute = lastRoute
        lastRoute = route
        if (previousRoute == null || route != previousRoute) {
            holder.routeView.text = route
            holder.containerRoute.visibility = if (route?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }
    }
}
