/*
 * Empty interface with an empty companion object; it declares no members.
 */
package uz.myid.android.sdk

public interface DefaultHolder {
    public companion object
}
