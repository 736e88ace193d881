/*
 * Serializable response that holds one private string, read from the serialized field fio.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.installment.add.card.data.datasource.rest.response.CardRecipientDataResponse")
class CardRecipientDataResponse(@SerialName("fio") private val fio: String)
