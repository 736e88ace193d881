/*
 * A CardModel2 variant with a single case, OnRepeat, which has no state.
 */
package uz.myid.android.sdk

sealed class RepeatMode : CardModel2 {
    data object OnRepeat : RepeatMode()
}
