/*
 * A predicate over keys that returns true only when allowedKeys contains the given key.
 */
package uz.myid.android.sdk

public class AllowedKeyFilter(@JvmField public val allowedKeys: List<String>) : (String) -> Boolean {
    override fun invoke(key: String): Boolean {
        return allowedKeys.contains(key)
    }
}
