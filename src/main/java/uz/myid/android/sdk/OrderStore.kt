package uz.myid.android.sdk

/**
 * Store3 with no specific type for its third slot.
 */
interface OrderStore : Store3<ReminderAction, CreditPreApprovedState, Any?>
