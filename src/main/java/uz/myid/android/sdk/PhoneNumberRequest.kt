/*
 * Serializable request body carrying a single phone string, registered under a fixed fully
 * qualified serial name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.asia.pay.amount.input.impl.data.rest.request.PhoneNumberRequest")
internal class PhoneNumberRequest(val phone: String)
