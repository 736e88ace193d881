/*
 * Pairs a language with a device ID; the JSON key here is deviceID, not the device_id key used in
 * System.
 */
package uz.gallenex.retail.ui.main.model

import com.google.gson.annotations.SerializedName


data class SystemInfo(

	@SerializedName("language")
	val language: String,

	@SerializedName("deviceID")
	val deviceID: String
)
