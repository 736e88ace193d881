package uz.myid.android.sdk

/**
 * Fixes the intent, state and navigation event types for the microloan screen.
 */
interface MicroloanStore : Store<MicroloanIntent, MicroloanState, MicroloanNavEvent>

/**
 * Binds the microloan store to its action, state and label types.
 */
// The second MicroloanStore (the add card's), under the name the add card's fragment imports it by; its labels are the add card's.
interface MicroloanAddCardStoreType : Store<CardScreenAction, StateHolder9, AddCardLabel>
