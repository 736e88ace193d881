/*
 * Binds the card-selection store to its action, state and effect types.
 */
package uz.myid.android.sdk

public interface CardSelectionStore : Store3<CardsAction2, CardsState, CardsEffect>
