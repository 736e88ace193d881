/*
 * Suspending function object that runs the auth repository's clearDatabase on Dispatchers.Default
 * and resumes the caller once it returns.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.gallenex.retail.ui.auth.AuthViewModel

class LogOutCoroutine2(private val model: AuthViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Default) {
            model.repository.clearDatabase()
        }
    }
}
