package uz.myid.android.sdk

/**
 * Lookup class that finds a matching element in a [Map] keyed by [Class]
 * by looking for a key for which `key.isAssignableFrom(clazz)` holds:
 * - If the given class is `Child : Parent : GrandParent`
 * - And the map contains the key `Parent`
 *   then it will be assignable
 *   because `Parent.isAssignableFrom(Child)` is true
 */
open class AssignableTypeLookup {
    /**
     * Returns null for an empty map or when no key is a supertype of clazz.
     */
    companion object {
        /**
         * @param clazz the class to find in the map.
         * @param map the map from [Class] keys to components.
         * @return the value of the first matching entry, or null if there is none.
         */
        @JvmStatic
        fun <C : BaseComponent> findMatching(clazz: Class<*>, map: Map<Class<*>, C>): C? {
            // Map iteration order decides the winner when several keys match, e.g. both Parent and
            // GrandParent.
            return map.entries.firstOrNull { it.key.isAssignableFrom(clazz) }?.value
        }
    }
}
