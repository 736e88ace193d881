package uz.myid.android.sdk

/**
 * What a card sync's save or removal of the stored cards (CardSyncSource) gives back.
 */
interface CardOperationResult
