/*
 * Navigation result that carries an Android Intent.
 */
package uz.myid.android.sdk

import android.content.Intent

internal class IntentRequest(public val intent: Intent) : NavResult
