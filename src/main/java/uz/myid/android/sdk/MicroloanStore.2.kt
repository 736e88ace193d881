package uz.myid.android.sdk

/**
 * Binds the microloan store to its action, state and label types.
 */
internal interface MicroloanStore : Store<CardScreenAction, StateHolder9, StoreLabel>
