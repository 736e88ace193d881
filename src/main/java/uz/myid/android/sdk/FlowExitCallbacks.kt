package uz.myid.android.sdk

/** Leaving the identification flow from one of its screens. */
interface FlowExitCallbacks {
    fun onExit()
}
