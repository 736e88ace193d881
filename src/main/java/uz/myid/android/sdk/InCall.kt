package uz.myid.android.sdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

/**
 * True while a phone call rings or is under way. Without the phone state permission no call is
 * seen.
 */
@Suppress("DEPRECATION")
fun Context.isInCall(): Boolean {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
        return false
    }
    val telephony = ContextCompat.getSystemService(this, TelephonyManager::class.java) ?: return false
    return telephony.callState != TelephonyManager.CALL_STATE_IDLE
}
