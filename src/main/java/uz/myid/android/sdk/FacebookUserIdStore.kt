package uz.myid.android.sdk

import android.preference.PreferenceManager
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Holds the Facebook analytics user ID, loaded once from the default SharedPreferences.
 *
 * Loading is guarded by the write lock of a [ReentrantReadWriteLock].
 */
internal object FacebookUserIdStore {
    private val TAG = FacebookUserIdStore::class.java.simpleName
    private const val USER_ID_PREFS_KEY = "com.facebook.appevents.AnalyticsUserIDStore.userID"
    private val lock = ReentrantReadWriteLock()

    private var userId: String? = null

    @Volatile
    private var loaded = false

    /**
     * Loads the User ID from SharedPreferences.
     */
    fun loadUserId() {
        // Fast path: the volatile flag lets later calls skip the lock after the first load.
        if (loaded) {
            return
        }

        lock.writeLock().lock()

        try {
            // Checked again under the lock, so two racing callers read preferences only once.
            if (loaded) {
                return
            }

            val preferences = PreferenceManager.getDefaultSharedPreferences(Config.getApplicationContext())
            // The value stays null when nothing is stored, and the store still counts as loaded.
            userId = preferences.getString(USER_ID_PREFS_KEY, null)
            // Set only after userId is assigned, so a reader seeing true also sees the id.
            loaded = true
        } finally {
            lock.writeLock().unlock()
        }
    }
}
