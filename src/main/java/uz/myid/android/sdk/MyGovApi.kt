package uz.myid.android.sdk

import java.util.ArrayList
import uz.gallenex.retail.ui.main.fragments.mygov.model.DefaultDataRequest
import uz.gallenex.retail.ui.main.fragments.mygov.model.DefaultDataResponse
import uz.gallenex.retail.ui.main.fragments.mygov.model.MethodNameRequest
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovApplicationHistory
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServiceInfo
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServiceRequest
import uz.gallenex.retail.ui.main.fragments.mygov.model.MyGovServicesResponse
import uz.gallenex.retail.ui.main.fragments.mygov.model.ServiceFieldsResponse

/**
 * Endpoints of the my-gov service; each response arrives wrapped in DefaultResponse inside m84.
 */
interface MyGovApi {
    @fB1("services/my-gov-ms/api/my-gov/services/getAllServices")
    suspend fun getAllServices(): m84<DefaultResponse<ArrayList<MyGovServicesResponse>>>

    @Os3("services/my-gov-ms/api/my-gov/getDefaultData")
    suspend fun getDefaultData(
        @DX request: DefaultDataRequest
    ): m84<DefaultResponse<DefaultDataResponse>>

    @Os3("services/my-gov-ms/api/my-gov/services/getAllServiceField")
    suspend fun getAllServiceField(
        @DX request: MethodNameRequest
    ): m84<DefaultResponse<ServiceFieldsResponse>>

    @Os3("services/my-gov-ms/api/my-gov/end-point/serviceRequest")
    suspend fun serviceRequest(
        @DX request: MyGovServiceRequest
    ): m84<DefaultResponse<Any>>

    /**
     * The id is placed in the path, so it must be a single path segment.
     */
    @fB1("services/my-gov-ms/api/my-gov/services/getServiceReference/{id}")
    suspend fun getServiceReference(
        @Yw3("id") id: String
    ): m84<DefaultResponse<MyGovServiceInfo>>

    /**
     * method fills the path segment and chooses which history is returned.
     */
    @fB1("services/my-gov-ms/api/my-gov/services/getPdfRequestHistory/{method}")
    suspend fun getPdfRequestHistory(
        @Yw3("method") method: String
    ): m84<DefaultResponse<ArrayList<MyGovApplicationHistory>>>
}
