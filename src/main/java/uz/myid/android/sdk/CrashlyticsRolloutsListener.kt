/*
 * Copies each rollout assignment into Crashlytics user metadata. Only when the stored rollouts
 * actually change is a write task handed to the metadata worker.
 */
package uz.myid.android.sdk

import android.util.Log

class CrashlyticsRolloutsListener(val userMetadata: CrashlyticsMetadata) : RolloutsSubscriber {

    override fun onRolloutsStateChanged(rolloutsState: RolloutsSnapshot) {
        val rolloutAssignments = rolloutsState.rolloutAssignments.map {
            val rolloutId = it.rolloutId
            val parameterKey = it.parameterKey
            val parameterValue = it.parameterValue
            val variantId = it.variantId
            val templateVersion = it.templateVersion
            // the parameter value is cut to 256 characters
            RolloutAssignmentRecord(
                templateVersion,
                rolloutId,
                parameterKey,
                if (parameterValue.length > 256) parameterValue.substring(0, 256) else parameterValue,
                variantId
            )
        }

        val userMetadata = userMetadata
        // Locking on the rollouts object makes the update and the normalized snapshot one step, so
        // a concurrent change can't slip in between them.
        synchronized(userMetadata.rollouts) {
            if (userMetadata.rollouts.update(rolloutAssignments)) {
                val normalizedRolloutMetadata = userMetadata.rollouts.normalized()
                userMetadata.worker.submit(
                    MetadataWriteTask(
                        1,
                        userMetadata,
                        normalizedRolloutMetadata
                    )
                )
            }
        }

        // Priority 3 is Log.DEBUG, so the message appears only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }
}
