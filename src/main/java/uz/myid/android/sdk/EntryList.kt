/*
 * Holds a mutable list of untyped items that may include nulls.
 */
package uz.myid.android.sdk

public class EntryList {
    val items = ArrayList<Any?>()
}
