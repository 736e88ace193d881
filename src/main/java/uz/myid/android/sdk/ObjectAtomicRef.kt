/*
 * An AtomicReference to any nullable value, starting from the constructor argument.
 */
package uz.myid.android.sdk

import java.util.concurrent.atomic.AtomicReference

class ObjectAtomicRef(value: Any?) : AtomicReference<Any?>(value)
