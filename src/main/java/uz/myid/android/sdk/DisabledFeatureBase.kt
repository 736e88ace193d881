/*
 * A FeatureBase whose isEnabled is always false, and subclasses cannot override it.
 */
package uz.myid.android.sdk

public open class DisabledFeatureBase : FeatureBase() {
    public final override val isEnabled: Boolean
        get() = false
}
