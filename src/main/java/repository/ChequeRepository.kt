package repository

import java.io.InputStream

/** The insurance policy's file, by the policy's transaction id. */
interface ChequeRepository {
    suspend fun downloadPolicy(policyId: Long): Result<InputStream>
}
