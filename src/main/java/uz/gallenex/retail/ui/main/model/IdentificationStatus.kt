/*
 * Enumerates the four identification states as a closed set of constants.
 */
package uz.gallenex.retail.ui.main.model

enum class IdentificationStatus {
    WAITING,
    CANCELED,
    SUCCESSFULLY_FINISHED,
    CHANGED_TO_FULL
}
