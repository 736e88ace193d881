package uz.myid.android.sdk

/**
 * Store typed by CardsEvent, TransactionsMainState and NavEvent: the transfers main screen's store.
 */
interface ProfileStore :
    Store3<CardsEvent, TransactionsMainState, NavEvent>
