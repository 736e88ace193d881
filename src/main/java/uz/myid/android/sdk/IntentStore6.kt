/*
 * Fixes ActionRelay's type arguments to cards actions, list state and navigation actions.
 */
package uz.myid.android.sdk

interface IntentStore6 : ActionRelay<CardsScreenAction, SkiPassCardsListState, NavigationAction>
