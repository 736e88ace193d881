/*
 * Declares an open class with no members, which other classes may extend.
 */
package uz.myid.android.sdk

public open class EmptyPlaceholder
