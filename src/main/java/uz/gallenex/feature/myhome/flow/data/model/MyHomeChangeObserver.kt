/*
 * Single-method callback: implementers receive a no-argument onChange notification, carrying no
 * data.
 */
package uz.gallenex.feature.myhome.flow.data.model

interface MyHomeChangeObserver {
    fun onChange()
}
