/*
 * Returns a suspend block that launches MyHomeItemsCoroutine in the executor's scope.
 */
package uz.myid.android.sdk

fun MyHomeActions(executor: MyHomeExecutor): suspend (Unit) -> Unit = {
    val action = MyHomeItemsCoroutine(executor)
    val scope = executor.scope
    CoroutineLauncher.launch(scope, block = action)
}
