/*
 * Empty marker interface, and implementing it adds no methods to a type.
 */
package uz.myid.android.sdk;

public interface PlaceholderMarker2 {
}
