/*
 * Implements CommissionApi by sending the commission request to P2PApiService and returning the
 * response body inside the Result2 that resultOf builds.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionRequest

class CashBackCommissionInvokerImpl(
    private val p2PApiService: P2PApiService
) : CommissionApi {

    override suspend fun getCommission(
        request: CalculateCommissionRequest
    ): Result2<DefaultResponse<CalculateCommissionModel>> {
        return resultOf {
            val response = p2PApiService.calculateCommission(request)
            // The !! throws if the response has no body, so callers never get a null body.
            response.body!!
        }
    }
}
