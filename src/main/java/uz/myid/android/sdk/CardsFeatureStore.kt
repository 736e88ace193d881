/*
 * Names a store over screen actions, recipient sending state and confirm intents.
 */
package uz.myid.android.sdk

interface CardsFeatureStore : Store3<ScreenAction, UptSendingRecipientState, UptSendingConfirmIntent>
