/*
 * Loads the user's home list from MyHouseService on the supplied dispatcher, maps each entry into
 * a payment group item and returns them sorted by order.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.withContext
import uz.gallenex.uikit.view.widget.paymentgroup.PaymentGroupItem

class MyHomeRepositoryImpl3(
    val myHouseService: MyHouseService,
    val coroutineDispatcher: CoroutineDispatchers,
) : SdkMarker9 {
    suspend fun getMyHomeList(): Result2<List<PaymentGroupItem.Added>> = withContext(coroutineDispatcher.dispatcher()) {
        // The mapping runs only on the successful list inside Result2.
        myHouseService.getMyHomeList().map { response ->
            response.map { dto ->
                PaymentGroupItem.Added(
                    id = dto.homeId,
                    order = dto.order,
                    title = dto.title,
                    paymentsCount = dto.paymentCount ?: 0,
                    iconUrlList = dto.paymentIcons ?: emptyList(),
                )
            }.sortedWith(PaymentGroupOrderComparator)
        }
    }

    /**
     * Entries without an order sort last: orders 2, null, 1 come out as 1, 2, null.
     */
    private object PaymentGroupOrderComparator : Comparator<PaymentGroupItem.Added> {
        override fun compare(a: PaymentGroupItem.Added, b: PaymentGroupItem.Added): Int {
            // A null order ranks equal to an explicit Int.MAX_VALUE, and sortedWith is stable, so
            // such entries keep their input order.
            return compareValues(a.order ?: Int.MAX_VALUE, b.order ?: Int.MAX_VALUE)
        }
    }
}
