package uz.myid.android.sdk

import androidx.collection.MutableScatterSet

/**
 * Runs as a no-argument callback, so the set is read when invoked, not when the action is built.
 */
class KeySetForEachAction(val set: MutableScatterSet<Any>, val consumer: ComposerInterface) :
  () -> Unit {

  override fun invoke() {
      // Hands every element of the set to the consumer.
      set.forEach { element ->
          consumer.updateValue(element)
      }
  }
}
