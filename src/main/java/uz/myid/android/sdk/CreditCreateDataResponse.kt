/*
 * Holds a success flag, named for Gson and given a kotlinx serial name, so either library can map
 * it.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The flag is private with no getter, so only the serializers touch it.
 */
@Serializable
@SerialName("uz.gallenex.feature.installment.add.card.data.datasource.rest.response.CreditCreateDataResponse")
public class CreditCreateDataResponse(
    @SerializedName("success")
    private val success: Boolean
)
