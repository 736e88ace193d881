package uz.myid.android.sdk

/*
 * Declarations of the installment part that the files use and no file holds, written from their
 * callers.
 */

/** A step of an installment card's status timeline, as the card-status answer lists them. */
interface TimelineStatusResponse

/** One term of the installment limits answer: the term in months and the amount that may be taken for it. */
class LimitSource(val limit: Int? = null, val amount: Long? = null) : ApiResponse

/** A model that a list of the amount screens iterates over (the installment amount's answer). */
interface IterableElement
