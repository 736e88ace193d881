package uz.myid.android.sdk

// Holds a single entry and answers only for that entry's key.
class SingleEntryHolder : KeyedHolder() {
    /**
     * Must be set before hasKey or valueFor is called, or access throws.
     */
    lateinit var entry: KeyedEntry<*>

    /**
     * Keys are compared by identity, not by equals.
     */
    override fun hasKey(key: EntryKey<*>): Boolean = key === entry.key

    override fun valueFor(key: TypedEntryKey): Any? {
        // Asking for any other key throws IllegalStateException.
        check(key === entry.key)
        return entry.value
    }
}
