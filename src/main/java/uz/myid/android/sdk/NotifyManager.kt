package uz.myid.android.sdk

import javax.inject.Inject

/**
 * The notification manager that Hilt injects into the credit details screen. The screen calls
 * nothing on it, so it has no members.
 */
class NotifyManager @Inject constructor()
