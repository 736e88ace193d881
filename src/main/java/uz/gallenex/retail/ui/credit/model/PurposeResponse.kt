/*
 * Describes one purpose field as received, carrying a settings list whose items may themselves be
 * null.
 */
package uz.gallenex.retail.ui.credit.model

import androidx.annotation.Keep
import uz.myid.android.sdk.SerializedName

/**
 * Every property defaults to null, so absent keys leave null; name is typed Any and needs a cast
 * before use.
 */
@Keep
data class PurposeResponse(

	@field:SerializedName("fieldNameId")
	val fieldNameId: Int? = null,

	@field:SerializedName("settings")
	val settings: List<SettingsItem?>? = null,

	@field:SerializedName("visible")
	val visible: Boolean? = null,

	@field:SerializedName("fieldName")
	val fieldName: FieldName? = null,

	@field:SerializedName("productId")
	val productId: Int? = null,

	@field:SerializedName("name")
	val name: Any? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("fieldType")
	val fieldType: String? = null
)
