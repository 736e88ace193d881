/*
 * An empty FpsSelector implementation that declares no members of its own.
 */
package uz.myid.android.sdk;

public class DefaultModule implements FpsSelector {}
