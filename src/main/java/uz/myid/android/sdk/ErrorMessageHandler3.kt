/*
 * Callback that forwards an error message to the fragment's showError, passing null for both other
 * arguments.
 */
package uz.myid.android.sdk

internal class ErrorMessageHandler3(private val presenter:BaseMainFragment):Function1<String,Unit> {
  override fun invoke(errorMessage:String) {
    val previousMessage=BaseMainFragment.currentMessage
    this.presenter.showError(errorMessage,null,null)
  }
}
