package uz.gallenex.retail.ui.main.model

import java.io.Serializable
import uz.myid.android.sdk.Jm4

/**
 * Inside this package this class takes precedence over java.lang.System. Every field is nullable.
 * Those without defaults must still be passed explicitly, even as null. Amount and term are kept
 * as strings.
 */
data class System(

	@Jm4("product_id")
	val product_id: Long?,

	@Jm4("approved_amount")
	val approved_amount: String?,

	@Jm4("approved_term")
	val approved_term: String?,

	@Jm4("reasonMsg")
	val reasonMsg: String?,

	@Jm4("reasonMsgUZ")
	val reasonMsgUZ: String?,

	@Jm4("reasonMsgEN")
	val reasonMsgEN: String?,

	@Jm4("merchant")
	val merchant: String? = null,

	@Jm4("unique_id")
	val unique_id: String? = null,

	@Jm4("device_id")
	val device_id: String? = null,

	@Jm4("cardPAN")
	val cardPAN: String?,

	@Jm4("process_name")
	val process_name: String? = null,

	@Jm4("loan_date")
	val loan_date: String? = null,

	@Jm4("application_status")
	val application_status: Int? = null,

	@Jm4("language")
	val language: String? = null

): Serializable
