/*
 * Wraps three service API calls in safeApiCall so that each returns an AsyncResult around a
 * DefaultResponse, and passes the error mapper to the base repository. Each method builds its
 * request from its argument and makes one API call.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.mygov.model.DefaultDataRequest
import uz.gallenex.retail.ui.main.fragments.mygov.model.DefaultDataResponse
import uz.gallenex.retail.ui.main.fragments.mygov.model.MethodNameRequest
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServiceRequest
import uz.gallenex.retail.ui.main.fragments.mygov.model.ServiceFieldsResponse

class MyGovServiceFieldsRepository(
    val myGovAPI: MyGovApi,
    errorHandler: ErrorResponseMapper
) : BaseRepository(errorHandler) {

    /**
     * Wraps the method name in a MethodNameRequest to fetch that service's field list.
     */
    suspend fun loadMyGovServiceFields(methodName: String): AsyncResult<DefaultResponse<ServiceFieldsResponse>> {
        return safeApiCall {
            myGovAPI.getAllServiceField(MethodNameRequest(methodName))
        }
    }

    /**
     * Uses the same method name, sent as a DefaultDataRequest, to fetch default data.
     */
    suspend fun loadMyGovServiceDefaultData(methodName: String): AsyncResult<DefaultResponse<DefaultDataResponse>> {
        return safeApiCall {
            myGovAPI.getDefaultData(DefaultDataRequest(methodName))
        }
    }

    /**
     * Sends the caller's request unchanged; the response payload is untyped (Any).
     */
    suspend fun createMyGovService(request: MyGovServiceRequest): AsyncResult<DefaultResponse<Any>> {
        return safeApiCall {
            myGovAPI.serviceRequest(request)
        }
    }
}
