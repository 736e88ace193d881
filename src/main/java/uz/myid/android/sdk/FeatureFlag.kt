/*
 * Gives a flag's id and value; out T makes it covariant.
 */
package uz.myid.android.sdk

interface FeatureFlag<out T : FeatureFlagValue> {
    fun value(): T

    fun getId(): String
}
