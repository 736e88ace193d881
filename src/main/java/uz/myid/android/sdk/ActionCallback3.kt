/*
 * Callback that sends QuestionnaireIntent.Dismiss to the wrapped handler when invoked.
 */
package uz.myid.android.sdk

private class ActionCallback3(
    private val callback: (QuestionnaireIntent) -> Unit
) : () -> Unit {

    override fun invoke() {
        callback(QuestionnaireIntent.Dismiss)
    }
}
