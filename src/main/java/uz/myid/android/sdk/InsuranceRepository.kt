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
    suspend fun getInsuranceDetail(id: String): Result<StatusResponse>
}
