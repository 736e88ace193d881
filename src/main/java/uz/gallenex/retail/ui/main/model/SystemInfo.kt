package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.Jm4

/**
 * Both fields are non-null, so language and deviceID must be supplied when an instance is
 * constructed.
 */
data class SystemInfo(

	@Jm4("language")
	val language: String,

	@Jm4("deviceID")
	val deviceID: String
)
