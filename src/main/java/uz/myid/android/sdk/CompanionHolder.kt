/*
 * Empty class whose only member is an empty companion object.
 */
package uz.myid.android.sdk

public class CompanionHolder {

    public companion object
}
