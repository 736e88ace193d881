/*
 * Serializable holder of one currency string, whose explicit SerialName replaces the class's
 * qualified name in its serial descriptor.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.microloan.credit.review.result.data.dataSource.response.details.Property")
public data class Property(public val currency: String) {

    public companion object
}
