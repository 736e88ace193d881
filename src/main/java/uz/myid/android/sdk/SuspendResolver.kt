/*
 * Suspending contract that turns a MessageInfo into a Result.
 */
package uz.myid.android.sdk

interface SuspendResolver {
    suspend fun resolve(messageInfo: MessageInfo): Result
}
