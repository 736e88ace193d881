/*
 * Parcelable district model whose fields are all nullable and default to null, so it can be built
 * with no arguments.
 */
package uz.gallenex.feature.installment.delivery.detail.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableDistrict(
    val id: String? = null,
    val name: String? = null,
    val pickUpPoint: String? = null,
    val printRegion: Int? = null,
) : Parcelable
