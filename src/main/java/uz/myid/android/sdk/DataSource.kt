/*
 * Tags where data came from: either the single cache object or a fetcher with an optional name.
 */
package uz.myid.android.sdk

sealed class DataSource {
    object CacheSource : DataSource() {
        /**
         * Equality and hash go by type alone, so every CacheSource compares equal.
         */
        override fun equals(other: Any?): Boolean = other is CacheSource

        override fun hashCode() = 1800013817

        override fun toString() = "Cache"
    }

    data class FetcherSource(val name: String? = null) : DataSource() {
        override fun toString() = "Fetcher(name=$name)"
    }
}
