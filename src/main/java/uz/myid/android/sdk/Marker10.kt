/*
 * Marker10 declares no members and so can only tag implementing types.
 */
package uz.myid.android.sdk

public interface Marker10
