/*
 * Suspendable action that runs with an ActionContext and returns a T.
 */
package uz.myid.android.sdk

interface SuspendAction<T> {
    suspend fun run(context: ActionContext): T
}
