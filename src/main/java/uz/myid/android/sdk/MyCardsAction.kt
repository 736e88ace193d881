/*
 * Sealed action type whose only case is OpenMyCardsBottomSheet.
 */
package uz.myid.android.sdk

sealed interface MyCardsAction {

    data object OpenMyCardsBottomSheet : MyCardsAction

}
