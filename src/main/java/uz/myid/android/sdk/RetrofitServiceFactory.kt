/*
 * Forwards ScreenNavigator2 to parent and builds a new Route on every read of route. Each Route
 * gets a PaymentApi4 created through parent.schedulers, an analytics tracker and
 * parent.storeFactory.
 */
package uz.myid.android.sdk

class RetrofitServiceFactory(
    private val parent: StoreComponent,
) : ScreenNavigator2 by parent {

    override val route: Route
        get() {
            val context = parent.schedulers
            val apiPayment = context.create(PaymentApi4::class.java)!!
            val set = setOf(
                IntentHandler2(
                    apiPayment
                )
            )
            val tracker = AnalyticsEventTracker4(parent.dispatchers)
            return Route(set, tracker, parent.storeFactory)
        }
}
