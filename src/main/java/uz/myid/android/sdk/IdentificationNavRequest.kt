package uz.myid.android.sdk

import android.content.Intent

/** Asks the screen that loads it to start [payload], the identification activity, for its result. */
class IdentificationNavRequest(val payload: Intent) : NavResult
