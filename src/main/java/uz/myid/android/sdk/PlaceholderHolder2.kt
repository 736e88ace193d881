/*
 * An empty class with no members, state or behaviour.
 */
package uz.myid.android.sdk

class PlaceholderHolder2
