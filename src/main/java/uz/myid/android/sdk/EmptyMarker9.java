/*
 * Declares an interface with no members, so it serves only as a type.
 */
package uz.myid.android.sdk;

public interface EmptyMarker9 {}
