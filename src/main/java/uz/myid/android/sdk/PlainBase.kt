/*
 * An open base class whose Int constructor discards its value.
 */
package uz.myid.android.sdk

open class PlainBase() {
    constructor(value: Int) : this()
}
