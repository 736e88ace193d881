/*
 * Reducer that returns a copy of the transfer state with isOperationDay set to true; the private
 * constructor leaves INSTANCE as the only instance.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState

class ShowResultReducer private constructor() : (ReducerState<TransferState>) -> TransferState {
    override fun invoke(dt: ReducerState<TransferState>) = dt.state.copy(isOperationDay = true)

    companion object {

        @JvmField
        val INSTANCE = ShowResultReducer()
    }
}
