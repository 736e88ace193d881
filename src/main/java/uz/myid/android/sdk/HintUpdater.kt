package uz.myid.android.sdk

import kotlin.jvm.functions.Function2

class HintUpdater : Function2<HintStore.HintBuffer,
    HintStore.HintBuffer, Unit> {
  private val loadType: LoadType

  private val hint: PageSource?

  constructor(loadType: LoadType, hint: PageSource?) {
    this.loadType = loadType
    this.hint = hint
  }

  /**
   * PREPEND targets the prepend buffer and every other load type targets the append buffer.
   */
  override fun invoke(prependHint: HintStore.HintBuffer, appendHint: HintStore.HintBuffer) {
      val hintSet: HintStore.HintBuffer
      if (loadType == LoadType.PREPEND) {
          hintSet = prependHint
      } else {
          hintSet = appendHint
      }
      // The source is set even when the hint is null, which clears it, but only a non-null
      // hint is emitted; tryEmit may drop it if the flow cannot accept it.
      hintSet.source = hint
      hint?.let { hintSet.flow.tryEmit(it) }
  }
}
