/*
 * Drawing callback that ignores its scope and tells the host it is ready.
 */
package uz.myid.android.sdk

class RecordBlock(val host: ReadyListener) : (DrawingScope) -> Unit {
   override fun invoke(record: DrawingScope) {
      host.onReady()
   }
}
