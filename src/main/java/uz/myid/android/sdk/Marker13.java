package uz.myid.android.sdk;

/**
 * Declares an empty interface with no methods or constants.
 */
public interface Marker13 {}
