/*
 * Fixes the generic relay to ScreenIntent, AsiaPayTransferState and ScreenAction, and adds no
 * members of its own.
 */
package uz.myid.android.sdk

interface ActionHandler5 :
    ActionRelay<ScreenIntent, AsiaPayTransferState, ScreenAction>
