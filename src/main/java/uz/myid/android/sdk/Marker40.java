package uz.myid.android.sdk;

/**
 * Marker interface.
 */
public interface Marker40 { }
