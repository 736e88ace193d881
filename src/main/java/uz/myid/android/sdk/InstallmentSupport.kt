package uz.myid.android.sdk

/*
 * Declarations of the installment part that the files use and no file holds, written from their
 * callers.
 */

/** A step of an installment card's status timeline, as the card-status answer lists them. */
interface TimelineStatusResponse
