/*
 * Callback that puts the holder's text into the given sink when invoked, doing nothing while that
 * text is null.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1

class TextApplier : Function1<MessageSink, Unit> {
  private val data: DataHolder

  constructor(data: DataHolder) {
    this.data = data
  }

  override fun invoke(p1: MessageSink) {
    data.text?.let { p1.putMessage(it) }
  }
}
