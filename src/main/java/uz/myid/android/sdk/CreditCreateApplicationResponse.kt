/*
 * Serializable response wrapper whose optional data field defaults to null; SerialName fixes the
 * class name that kotlinx.serialization writes for it.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.microloan.send.application.data.rest.response.models.CreditCreateApplicationResponse")
data class CreditCreateApplicationResponse(val `data`: CreditCreateApplicationResponseData? = null)
