/*
 * Enumerates the two passport kinds, BIO and ID.
 */
package uz.gallenex.retail.data.analytics.keyword.model

enum class PassportType {
    BIO, ID
}
