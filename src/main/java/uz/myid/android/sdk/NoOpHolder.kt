/*
 * Declares SkeletonExampleLocalDataSource, an empty public class whose only trait is implementing
 * Marker31.
 */
package uz.myid.android.sdk

public class SkeletonExampleLocalDataSource : Marker31
