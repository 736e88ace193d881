/*
 * Product processing status parsed from text.
 */
package uz.gallenex.feature.main.data.model

enum class ProductStatus {
    IN_PROCESS,
    SUCCESS,
    FAILED;

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "success" or unknown text give
         * IN_PROCESS.
         */
        fun getProductStatus(value: String?): ProductStatus =
            entries.find { it.name == value } ?: IN_PROCESS
    }
}
