/*
 * Wraps an Android Intent so it can be passed wherever a CardModel2 is expected.
 */
package uz.myid.android.sdk

import android.content.Intent

internal class IntentNavigation(val intent: Intent) : CardModel2
