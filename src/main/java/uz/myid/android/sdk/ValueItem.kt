/*
 * Models one typed value inside a response: an amount, a term, or an unsupported fallback.
 * Decoding and encoding go through ValueItemSerializer instead of the default sealed-class
 * serializer. Each variant defines its own equality, hashing and toString.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ValueItemSerializer::class)
sealed class ValueItem {

    companion object {}

    /**
     * An amount with a title, a Long value and a Property.
     */
    @Serializable
    @SerialName("AMOUNT")
    class AmountValue(
        val title: String,
        val value: Long,
        val property: Property
    ) : ValueItem() {
        companion object {}

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AmountValue) return false

            if (title != other.title) return false
            if (value != other.value) return false
            if (property != other.property) return false

            return true
        }

        /**
         * Hashes title, value and only the currency of property. Two amounts whose properties
         * differ in other fields can share a hash yet compare unequal.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + value.hashCode()
            result = 31 * result + property.currency.hashCode()
            return result
        }

        override fun toString(): String {
            return "Amount(title=$title, value=$value, property=$property)"
        }
    }

    @Serializable
    @SerialName("TERM")
    class TermValue(
        val title: String,
        val value: Int
    ) : ValueItem() {
        companion object {}

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TermValue) return false

            if (title != other.title) return false
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            // The Int value is added directly: a title hash h with value 12 gives 31*h+12.
            result = 31 * result + value
            return result
        }

        override fun toString(): String {
            return "Term(title=$title, value=$value)"
        }
    }

    @Serializable
    @SerialName("uz.gallenex.feature.microloan.credit.review.result.data.dataSource.response.details.SectionComponentColumn.UnSupported")
    object UnsupportedValue : ValueItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnsupportedValue) return false
            return true
        }

        /**
         * Returns a fixed hash, since equals accepts only this one instance.
         */
        override fun hashCode(): Int {
            return -571591292
        }

        override fun toString(): String {
            return "UnSupported"
        }
    }
}
