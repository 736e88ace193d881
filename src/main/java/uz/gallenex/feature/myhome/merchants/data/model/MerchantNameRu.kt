/*
 * Inline wrapper giving a String its own compile-time type; usually held as the plain String.
 */
package uz.gallenex.feature.myhome.merchants.data.model

@JvmInline
value class MerchantNameRu(val value: String)
