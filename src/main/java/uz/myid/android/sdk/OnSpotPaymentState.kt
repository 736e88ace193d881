package uz.myid.android.sdk

/**
 * Four states: waiting, canceled, successfully finished or changed to full.
 */
enum class OnSpotPaymentState {
    WAITING,
    CANCELED,
    SUCCESSFULLY_FINISHED,
    CHANGED_TO_FULL,
}
