/*
 * Defines the shared fields of a transaction response and picks its concrete type while JSON is
 * parsed. The companion acts as the interface's serializer: it checks the raw object's keys before
 * decoding, then passes the element to the chosen subtype's serializer.
 */
package uz.myid.android.sdk

import java.time.LocalDateTime
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

@Serializable(with = Transaction2.Companion::class)
sealed interface Transaction2 : ApiResponse {
    val amount: String
    val logoUrl: TransactionIcon?
    val transactionType: TransactionType
    val date: LocalDateTime?
    val currency: String?

    companion object : JsonContentPolymorphicSerializer<Transaction2>(Transaction2::class) {
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Transaction2> {
            val jsonObject = element.jsonObject
            return when {
                // A bmId key alone selects the bill-master type, whatever its value, even null;
                // every other object decodes as the default transaction.
                jsonObject.containsKey("bmId") -> BillMasterTransaction.serializer()
                else -> DefaultTransaction.serializer()
            }
        }
    }
}
