package uz.myid.android.sdk

import android.content.Intent

/**
 * Wraps an Intent so it can pass where a CardModel2 (a NavResult) is expected.
 */
class IntentHolder(@JvmField val intent: Intent) : CardModel2
