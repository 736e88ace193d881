package uz.myid.android.sdk

/**
 * The loading state that the wallet screen's store holds and its listeners are handed.
 */
data class LoadingModel(val state: State = State.Idle) {

    enum class State { Idle, Loading, Success, Error }
}
