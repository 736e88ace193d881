/*
 * Carries one approval result decoded by Gson, with the approved amount and term kept as strings
 * and the reason message in three language variants.
 */
package uz.gallenex.retail.ui.main.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implementing Serializable lets a whole instance be written as a Java object stream. The Kotlin
 * defaults apply only to direct constructor calls, because Gson fills fields by reflection and
 * leaves any absent key null.
 */
data class System(

	@SerializedName("product_id")
	val product_id: Long?,

	@SerializedName("approved_amount")
	val approved_amount: String?,

	@SerializedName("approved_term")
	val approved_term: String?,

	@SerializedName("reasonMsg")
	val reasonMsg: String?,

	@SerializedName("reasonMsgUZ")
	val reasonMsgUZ: String?,

	@SerializedName("reasonMsgEN")
	val reasonMsgEN: String?,

	@SerializedName("merchant")
	val merchant: String? = null,

	@SerializedName("unique_id")
	val unique_id: String? = null,

	@SerializedName("device_id")
	val device_id: String? = null,

	@SerializedName("cardPAN")
	val cardPAN: String?,

	@SerializedName("process_name")
	val process_name: String? = null,

	@SerializedName("loan_date")
	val loan_date: String? = null,

	@SerializedName("application_status")
	val application_status: Int? = null,

	@SerializedName("language")
	val language: String? = null

): Serializable
