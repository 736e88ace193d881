/*
 * A tariff route identified by id, with a name that defaults to null.
 */
package uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean

import uz.myid.android.sdk.ApiResponse

class SkiPassTariffRoute(
    val routeId: Long,
    val name: String? = null,
) : ApiResponse
