/*
 * Empty abstract class with no members that other classes can extend.
 */
package uz.myid.android.sdk

abstract class BaseEntity
