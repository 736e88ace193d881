/*
 * Exception whose message appends the rejected Content-Type value to a fixed prefix.
 */
package uz.myid.android.sdk

class InvalidContentTypeException(value: String) : Exception("Bad Content-Type format: ".plus(value))
