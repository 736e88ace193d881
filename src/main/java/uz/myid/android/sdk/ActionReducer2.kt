/*
 * Binds the Store3 contract to card-type actions, state and effects.
 */
package uz.myid.android.sdk

internal interface ActionReducer2 : Store3<CardTypeAction, AddCardTypeState, AddCardTypeEffect>
