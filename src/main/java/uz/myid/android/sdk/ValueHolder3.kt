/*
 * Holds a single mutable value of any type, including null.
 */
package uz.myid.android.sdk

class ValueHolder3(
    var value: Any?,
)
