package uz.myid.android.sdk

import java.io.InputStream

/**
 * The insurance service as the use cases see it (InsuranceRepositoryImpl calls it over
 * InsuranceApi).
 */
interface InsuranceRepository {
    /**
     * The OSAGO policy document (PDF) of a paid insurance, by its transaction id.
     */
    suspend fun downloadOsago(id: Long): Result<InputStream>

    /**
     * Pays an issued insurance; the result is the payment's detail.
     */
    suspend fun pay(request: InsurancePayRequest): Result<StatusResponse>

    /**
     * The payment detail of an insurance, by its payment (transaction) id.
     */
    suspend fun loadStatus(tranId: String): Result<StatusResponse>

    /** The same detail, under the name the payment status use case calls it. */
    suspend fun getInsuranceDetail(id: String): Result<StatusResponse> = loadStatus(id)

    suspend fun checkVehicle(request: CheckVehicleRequest): Result<VehicleCheck>

    suspend fun loadDriverLicenseData(request: LoadDriverLicenseRequest): Result<DriverLicenseData>

    suspend fun loadDriver(request: LoadDriverRequest): Result<DriverInfo>

    suspend fun loadFullName(request: LoadFullNameRequest): Result<FullName>

    suspend fun uploadOwnerInfo(request: UploadOwnerInfoRequest): Result<DriverInfo>

    suspend fun calcPrem(request: CalcPremRequest): Result<PremCalculation>

    /** A page of the client's policies. */
    suspend fun lastRecipient(page: Int, size: Int): Result<List<Recipient2>>
}
