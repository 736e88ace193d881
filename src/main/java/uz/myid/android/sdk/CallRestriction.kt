package uz.myid.android.sdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import androidx.core.content.ContextCompat
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Whether the app may be used now: without the phone state permission access is not granted, and
 * during a call the app is declined.
 */
fun observeCallRestriction(context: Context): Flow<RestrictViewModel.RestrictState> = flow {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
        emit(RestrictViewModel.RestrictState.HasNotAccess(date = Date()))
        return@flow
    }
    val audioManager = ContextCompat.getSystemService(context, AudioManager::class.java)
    val inCall = audioManager?.mode == AudioManager.MODE_IN_CALL ||
        audioManager?.mode == AudioManager.MODE_IN_COMMUNICATION
    emit(if (inCall) RestrictViewModel.RestrictState.Decline(date = Date()) else RestrictViewModel.RestrictState.HasAccess)
}
