/*
 * Serializable product status model with id, product name, description, logo URL and status
 * description; status and action may be null and default to null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.main.data.datasource.rest.product.status.response.ProductStatusResponse")
public class ProductStatusResponse(
    public val id: Long,
    public val product: String,
    public val productDescription: String,
    public val productLogoUrl: String,
    public val status: String? = null,
    public val statusDescription: String,
    public val action: String? = null
)
