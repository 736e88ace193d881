/*
 * Loads homes from MyHomeService, orders them and maps each to a MyHomeListItem, and sends a new
 * ordering back built from a map of positions to items. Both calls return Result, so service
 * failures pass through unchanged.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.myhome.common.data.model.request.HomeOrderRequest
import uz.gallenex.feature.myhome.common.data.model.response.MyHomeResponse

class MyHomeRepositoryImpl4 constructor(
    val service: MyHomeService,
) : MyHomesRepository {
    class OrderComparator : Comparator<MyHomeResponse> {
        override fun compare(o1: MyHomeResponse, o2: MyHomeResponse): Int {
            // compareValues places a null order before any non-null order.
            return compareValues(o1.order, o2.order)
        }
    }

    override suspend fun getMyHomesOrdered(): Result<List<MyHomeListItem>> {
        // mapCatching turns an exception thrown while sorting or mapping into a failed Result.
        return service.getMyHomes().mapCatching { myHomes ->
            val homes = myHomes
                .sortedWith(OrderComparator())

            // sortedWith is stable and partition keeps order, so homes without an order come
            // first, then the ordered ones ascending; for example orders [3, null, 1] become
            // [null, 1, 3].
            val (withOrder, withoutOrder) = homes.partition { it.order != null }
            val all = withoutOrder + withOrder

            val models = all.map { home ->
                MyHomeListItem(
                    id = home.id,
                    name = home.name,
                    partnerLogos = home.logos
                )
            }

            models
        }
    }

    override suspend fun updateMyHomesOrder(map: LinkedHashMap<Int, MyHomeListItem>): Result<Unit> {
        // Each key becomes the order sent for its item's id, listed in the map's insertion order.
        val mapped = map.map { (key, item) ->
            HomeOrderRequest(
                myHomeId = item.id,
                order = key,
            )
        }
        return service.updateOrder(mapped).map { Unit }
    }
}
