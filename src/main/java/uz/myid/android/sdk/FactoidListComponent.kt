/*
 * Serializable factoid list item: a type tag that defaults to FACTOID, plus an optional title,
 * image and description.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.core.data.credits.apiservice.response.aboutScreen.FactoidListComponent")
class FactoidListComponent(
    val type: String = "FACTOID",
    val title: String? = null,
    val image: String? = null,
    val description: String? = null
)
