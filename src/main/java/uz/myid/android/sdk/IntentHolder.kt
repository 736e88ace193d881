package uz.myid.android.sdk

import android.content.Intent

/**
 * Wraps an Intent so it can pass where a CardModel is expected.
 */
class IntentHolder(@JvmField val intent: Intent) : CardModel
