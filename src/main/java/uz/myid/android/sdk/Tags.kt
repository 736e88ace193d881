/*
 * Immutable class-to-value map with a shared empty instance; equality compares the map contents.
 */
package uz.myid.android.sdk

public data class Tags(public val tags: Map<Class<*>, Any>) {
    public companion object {
        public val EMPTY: Tags = Tags(emptyMap())
    }

}
