/*
 * Models a check result with nullable successData and errorData; nothing here forces exactly one
 * to be set, so callers check each.
 */
package uz.gallenex.feature.domain.model

data class CheckReceivingMoneyResponseModel(
    val successData: SuccessData?,
    val errorData: ErrorData?
) {
    data class SuccessData(
        val amount: Long,
        val currency: String,
        val sender: Person,
        val senderCountry: Country,
        val receiver: Person,
        val receiverCountry: Country
    ) {
        data class Person(
            val firstName: String,
            val lastName: String
        )

        /**
         * Holds numeric and alphabetic codes for one country beside its name.
         */
        data class Country(
            val numCode: String,
            val alphaCode: String,
            val name: String
        )
    }

    data class ErrorData(
        val code: Int,
        val message: String,
        val details: String
    )
}
