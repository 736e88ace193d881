package uz.myid.android.sdk

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.core.content.ContextCompat

/**
 * Syncs the phone's contacts once READ_CONTACTS is granted: their phone numbers are read into
 * [contacts]. [preferences] keep when the permission was last asked for.
 */
class ContactSyncWorker(val context: Context, val preferences: SharedPreferences) {

    val contacts = ArrayList<String>()

    fun sync() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) return
        val numbers = ArrayList<String>()
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
            null,
            null,
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                cursor.getString(0)?.let { numbers.add(it) }
            }
        }
        contacts.clear()
        contacts.addAll(numbers)
    }
}
