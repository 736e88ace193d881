/*
 * Exposes an ActivityResultRegistry so callers can register activity-result launchers.
 */
package uz.myid.android.sdk

import androidx.activity.result.ActivityResultRegistry

public interface ActivityResultOwner {
    public val activityResultRegistry: ActivityResultRegistry
}
