/*
 * Two deposit actions, FillUp and TakeOff, each naming its target deposit by id.
 */
package uz.myid.android.sdk

sealed interface DepositAction2 {
    data class FillUp(val depositId: String) : DepositAction2
    data class TakeOff(val depositId: String) : DepositAction2
}
