/*
 * Looks up who owns a card and reports the outcome to the executor, either as a chosen card type
 * carrying the owner's name or as a failure carrying the error message.
 */
package uz.myid.android.sdk

class CheckCardOwnerCoroutine(
    private val executor: InstallmentIntentProcessor,
    private val cardOwner: CardOwnerRequest
) {


  suspend fun checkCardOwner() {
    val p2pInfo = executor.addCardService.getBmP2pInfo(cardOwner)
    // Any result that is not a Failure is cast to CardRecipientResult, and an owner without a name
    // gives an empty string.
    if (p2pInfo !is Result2.Failure) {
      val name = (p2pInfo as CardRecipientResult).owner?.name ?: ""
      executor.dispatch(CardFlowEvent.CardTypeSelected(name))
    }
    // A failure only dispatches when its exception has a message. One with a null message sends no
    // event at all.
    Result2.exceptionOrNull(p2pInfo)?.message?.also { message ->
      executor.dispatch(CardFlowEvent.Failure(message))
    }
  }
}
