/*
 * Commands for the microloan receive flow; its single command requests the receive data.
 */
package uz.myid.android.sdk

sealed interface MicroloanReceiveCommand {
    data object GetMicroloanReceiveData : MicroloanReceiveCommand
}
