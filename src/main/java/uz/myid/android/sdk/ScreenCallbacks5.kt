/*
 * Callbacks a screen uses to load card models, open details, show a message and close.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow

interface ScreenCallbacks5 {
   fun loadScreen(args: SelectCardResultData): Flow<CardModel2>
   fun openDetails(data: CardWrapper)
   fun showMessage(code: AddNewCardNavResult)
   fun close()
}
