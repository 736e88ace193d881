package uz.myid.android.sdk

/**
 * What a card sync's profile fetch (CardSyncSource.fetchProfile) gives back.
 */
interface CardFetcherResult
