package uz.myid.android.sdk

/** Whether a chip is shown selected or in its default colours. */
sealed class StateColor {
    data object DefaultStateColor : StateColor()

    data object SelectedStateColor : StateColor()
}
