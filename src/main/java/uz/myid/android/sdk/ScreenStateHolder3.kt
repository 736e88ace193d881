package uz.myid.android.sdk

class ScreenStateHolder3 {
    /**
     * Each holder starts in Initial until its state is set.
     */
    var state: ScreenState.Phase = ScreenState.Initial
}
