/*
 * Suspend function object that requests the insurance detail list for the stored type and product
 * IDs from the repository's API.
 */
package uz.myid.android.sdk

class LastRecipientCoroutine(
    val repository: RepositoryActual,
    val typeId: Int,
    val productId: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = repository.api.getInsuranceDetailList(typeId, productId)
}
