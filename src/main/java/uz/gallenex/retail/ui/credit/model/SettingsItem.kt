/*
 * Describes one setting option, sharing the fieldNameId key seen on PurposeResponse and holding an
 * optional child name, code and string value.
 */
package uz.gallenex.retail.ui.credit.model

import androidx.annotation.Keep
import uz.myid.android.sdk.SerializedName

/**
 * All properties default to null, so absent keys leave null; id is typed Any and must be cast by
 * callers.
 */
@Keep
data class SettingsItem(

	@field:SerializedName("fieldNameId")
	val fieldNameId: Int? = null,

	@field:SerializedName("additionalId")
	val additionalId: Int? = null,

	@field:SerializedName("code")
	val code: Int? = null,

	@field:SerializedName("visible")
	val visible: Boolean? = null,

	@field:SerializedName("childName")
	val childName: ChildName? = null,

	@field:SerializedName("id")
	val id: Any? = null,

	@field:SerializedName("value")
	val value: String? = null,

	@field:SerializedName("type")
	val type: String? = null
) {
	/**
	 * Prints all eight properties in declaration order, with any null shown as the text null.
	 */
	override fun toString(): String {
		return "SettingsItem(fieldNameId=$fieldNameId, additionalId=$additionalId, code=$code, visible=$visible, childName=$childName, id=$id, value=$value, type=$type)"
	}
}
