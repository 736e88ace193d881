/*
 * Declares an empty abstract base class with no members or behavior.
 */
package uz.myid.android.sdk

abstract class BaseModel
