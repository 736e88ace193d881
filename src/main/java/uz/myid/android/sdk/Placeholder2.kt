/*
 * Declares an empty public class with no members, state or behavior.
 */
package uz.myid.android.sdk

public class Placeholder2
