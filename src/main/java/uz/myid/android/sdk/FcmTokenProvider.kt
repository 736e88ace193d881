/*
 * Fetches the Firebase messaging token, suspending until it arrives and wrapping any failure in a
 * Result.
 */
package uz.myid.android.sdk

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

internal class FcmTokenProvider : SerializableMapper {

	override suspend fun map(): Result<String> {
		return runCatching {
			FirebaseMessaging.getInstance().token.await()
		}
	}
}
