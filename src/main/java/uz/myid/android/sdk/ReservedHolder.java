/*
 * Declares an empty final class with no members.
 */
package uz.myid.android.sdk;

public final class ReservedHolder {
}
