/*
 * Reducer that returns a copy of the transfer state with isOperationDay set to false; the private
 * constructor leaves INSTANCE as the only instance.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferState

class ShowErrorReducer private constructor() : (ReducerState<TransferState>) -> TransferState {

    override fun invoke(td: ReducerState<TransferState>) = td.state.copy(isOperationDay = false)

    companion object {
        @JvmField
        val INSTANCE = ShowErrorReducer()
    }
}
