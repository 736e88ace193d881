/*
 * Serializable request body carrying an optional transaction id, under a fixed serial name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.main.data.datasource.rest.product.request.ActiveProductRequest")
class ActiveProductRequest(val transId: String?)
