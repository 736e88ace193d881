package uz.myid.android.sdk

import android.content.Context
import java.util.UUID

/**
 * This installation's id, as the main screen logs it after sign-in: a random UUID made on the
 * first call and kept in the app's preferences, so it stays the same until the app's data is
 * cleared (no Firebase installation service answers in this build).
 */
fun getFirebaseUUID(context: Context): UUID {
    val preferences = context.getSharedPreferences("firebase_installation", Context.MODE_PRIVATE)
    val stored = preferences.getString("uuid", null)
    if (stored != null) return UUID.fromString(stored)
    val uuid = UUID.randomUUID()
    preferences.edit().putString("uuid", uuid.toString()).apply()
    return uuid
}
