/*
 * SDK message carrying a launch failure text, equal when messages match.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.AttoControlSideEffect as SdkMessage

data class LaunchError(val message: String): SdkMessage
