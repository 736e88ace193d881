/*
 * Serializable key/value pair; either field decodes as null when absent, and the class uses the
 * declared serial name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.core.data.credits.apiservice.response.aboutScreen.Items")
public class KeyValueItem(
  @SerialName("key") public val key: String? = null,
  @SerialName("value") public val value: String? = null,
)
