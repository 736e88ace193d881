/*
 * Failure callback for forget-ID creation: shows the message as an error, logs
 * FORGET_ID_CREATE_FAIL, then hides loading and re-enables the action.
 */
package uz.myid.android.sdk

internal class ForgetIdCreateFailHandler(
    private val presenter: SecretCodeFragment
) : (String) -> Unit {

    override fun invoke(message: String) {
        presenter.showError(message, null, null)
        SecretCodeFragment.analytics().logEvent(AuthKeyEvent(AuthKeyEventType.FORGET_ID_CREATE_FAIL))
        presenter.loadingVisible.setValue(false)
        presenter.actionEnabled.setValue(true)
    }
}
