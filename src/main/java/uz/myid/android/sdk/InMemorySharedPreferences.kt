/*
 * Holds SharedPreferences data in a HashMap for the life of the object and never writes it to
 * disk. Reads go straight to preferences. Writes are staged in the shared InMemoryEditor's pending
 * map and remove list, and reach preferences only on commit or apply. Each commit then notifies
 * every registered listener once per changed key. The editor refers back to this object through
 * owner, which is set right after the editor is built.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import android.content.SharedPreferences.OnSharedPreferenceChangeListener

class InMemorySharedPreferences : SharedPreferences {
    @JvmField
    val preferences: HashMap<String?, Any?> = HashMap()

    /**
     * One editor is shared by every edit() call, so pending changes from separate callers are
     * merged and committed together.
     */
    @JvmField
    val editor: InMemoryEditor = InMemoryEditor(preferences, HashMap()).also { it.owner = this }

    @JvmField
    val listenersSet: HashSet<OnSharedPreferenceChangeListener> = HashSet()

    override fun contains(key: String): Boolean {
        return preferences.containsKey(key)
    }

    override fun edit(): Editor {
        return editor
    }

    /**
     * Returns the live backing map, so changes made through it bypass the editor and notify no
     * listener.
     */
    override fun getAll(): MutableMap<String?, *> {
        return preferences
    }

    /**
     * A value stored under another type makes this cast throw a ClassCastException instead of
     * returning defValue.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return preferences.getOrDefault(key, defValue) as Boolean
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return preferences.getOrDefault(key, defValue) as Float
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return preferences.getOrDefault(key, defValue) as Int
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return preferences.getOrDefault(key, defValue) as Long
    }

    /**
     * Uses a safe cast, so a stored value of another type yields null instead of defValue or an
     * exception.
     */
    override fun getString(key: String?, defValue: String?): String? {
        return preferences.getOrDefault(key, defValue) as? String
    }

    override fun getStringSet(key: String?, defValues: Set<String>?): Set<String>? {
        return preferences.getOrDefault(key, defValues) as? Set<String>
    }

    override fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        listenersSet.add(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        listenersSet.remove(listener)
    }

    class InMemoryEditor(
        @JvmField val preferenceMap: MutableMap<String?, Any?>,
        @JvmField val uncommittedPreferenceMap: MutableMap<String?, Any?>
    ) : Editor {
        @JvmField
        val uncommittedRemoveKeys: MutableList<String> = mutableListOf()

        /**
         * While this is null, commit still updates the map but notifies nobody.
         */
        internal var owner: InMemorySharedPreferences? = null

        /**
         * Runs commit at once, so apply is synchronous and returns only after listeners have been
         * called.
         */
        override fun apply() {
            commit()
        }

        /**
         * Empties the committed values immediately and drops any pending edits, without waiting
         * for commit and without notifying listeners.
         */
        override fun clear(): Editor {
            uncommittedRemoveKeys.clear()
            preferenceMap.clear()
            uncommittedPreferenceMap.clear()
            return this
        }

        override fun commit(): Boolean {
            // Removals run before puts. For remove then put on one key, the put wins. For put then
            // remove, the key stays removed, because remove also drops the pending put.
            for (key in uncommittedRemoveKeys) {
                preferenceMap.remove(key)
            }

            for (map in uncommittedPreferenceMap.entries) {
                preferenceMap[map.key] = map.value
            }
            // Built before the pending state is cleared. Removed keys come first, then put keys,
            // and a key that was both removed and put is reported only once.
            val changedKeys = LinkedHashSet<String?>(uncommittedRemoveKeys)
            changedKeys.addAll(uncommittedPreferenceMap.keys)
            uncommittedRemoveKeys.clear()
            uncommittedPreferenceMap.clear()

            owner?.let { prefs ->
                for (key in changedKeys) {
                    // Iterates over a copy, so a listener can unregister itself during its
                    // callback.
                    for (listener in prefs.listenersSet.toList()) {
                        listener.onSharedPreferenceChanged(prefs, key)
                    }
                }
            }

            return true
        }

        override fun putBoolean(key: String, value: Boolean): Editor {
            uncommittedPreferenceMap.put(key, value)
            return this
        }

        override fun putFloat(key: String, value: Float): Editor {
            uncommittedPreferenceMap.put(key, value)
            return this
        }

        override fun putInt(key: String, value: Int): Editor {
            uncommittedPreferenceMap.put(key, value)
            return this
        }

        override fun putLong(key: String, value: Long): Editor {
            uncommittedPreferenceMap.put(key, value)
            return this
        }

        override fun putString(key: String, value: String?): Editor {
            uncommittedPreferenceMap.put(key, value)
            return this
        }

        override fun putStringSet(key: String, values: MutableSet<String>?): Editor {
            uncommittedPreferenceMap.put(key, values)
            return this
        }

        override fun remove(key: String): Editor {
            uncommittedPreferenceMap.remove(key)
            uncommittedRemoveKeys.add(key)
            return this
        }
    }
}
