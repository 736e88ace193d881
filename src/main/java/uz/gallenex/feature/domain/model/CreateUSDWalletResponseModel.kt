/*
 * Wraps a single Long id; as a plain class, instances compare by reference.
 */
package uz.gallenex.feature.domain.model

class CreateUSDWalletResponseModel(
    val id: Long
)
