/*
 * Fetches the old phone number by calling PhoneCheckApi.checkPhone and returning its Result
 * unchanged.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.data.DataResponse

class InfoRepositoryImpl(
    private val infoRestService: PhoneCheckApi,
) : InfoRepository {
    suspend fun getOldPhoneNumber(): Result<DataResponse<OldPhoneNumberResponse>> {
        return infoRestService.checkPhone()
    }

}
