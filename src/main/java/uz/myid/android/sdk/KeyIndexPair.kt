/*
 * Immutable card model that pairs a string key with an integer index.
 */
package uz.myid.android.sdk

class KeyIndexPair(val key: String, val index: Int) : CardModel2
