/*
 * Carries the device session, the SharedPreferences that hold scanned passport values, and
 * Firebase analytics for the liveness screen.
 */
package uz.gallenex.retail.ui.auth.liveness

import android.content.SharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.lifecycle.ViewModel as Disposable
import uz.myid.android.sdk.DeviceSession

class LivenessViewModel(
    val sessionData: DeviceSession,
    val sharedPreferences: SharedPreferences,
    val firebaseAnalytics: FirebaseAnalytics,
) : Disposable()
