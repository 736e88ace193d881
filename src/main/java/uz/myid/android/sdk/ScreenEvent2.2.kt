package uz.myid.android.sdk

sealed interface ScreenEvent2 {
    data object GoToMainScreen : ScreenEvent2
    data object DetailConditionButtonClick : ScreenEvent2
}
