/*
 * Wraps an Android Intent so it can be handed on as a NavResult.
 */
package uz.myid.android.sdk

import android.content.Intent

class IntentWrapper(
  @JvmField val intent: Intent
) : NavResult
