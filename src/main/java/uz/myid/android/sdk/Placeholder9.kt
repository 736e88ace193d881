/*
 * Declares an empty public class with no members or constructor parameters.
 */
package uz.myid.android.sdk

class RandomAccessRandomAccessIterable
