/*
 * Store3 fixed to the transfer screen types: TransferEvent, TransferScreenState and TransferLabel.
 */
package uz.myid.android.sdk

interface ScreenStore3 :
    Store3<TransferEvent, TransferScreenState, TransferLabel>
