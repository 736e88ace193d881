/*
 * A subtype of IllegalArgumentException with a message, so handlers for IllegalArgumentException
 * also catch it.
 */
package uz.myid.android.sdk

class ValidationException(msg: String) : IllegalArgumentException(msg)
