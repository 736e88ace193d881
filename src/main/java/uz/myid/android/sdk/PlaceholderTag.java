/*
 * Marker interface with no members, so it declares nothing to implement.
 */
package uz.myid.android.sdk;

public interface PlaceholderTag {
}
