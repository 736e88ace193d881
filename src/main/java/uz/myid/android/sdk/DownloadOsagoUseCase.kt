package uz.myid.android.sdk

import java.io.InputStream

/**
 * Downloads the policy document of a paid OSAGO insurance.
 */
class DownloadOsagoUseCase(private val repository: InsuranceRepository) {
    suspend fun download(tranId: Long): Result<InputStream> = repository.downloadOsago(tranId)
}
