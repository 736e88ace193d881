package uz.myid.android.sdk

/**
 * Runs block under snapshot read observation so state reads inside it are tracked against this
 * node.
 */
fun <T> T.invalidateNode(block: () -> Unit) where T : androidx.compose.ui.d.c, T : DismissibleScreen {
  // The owner scope is created lazily on first observation and cached on the node.
  var scope = g
  if (scope == null) {
    scope = ReadObserverScope(this)
    g = scope
  }
  // Requires the node to be attached; an owner must exist.
  NodeOwnerHelper.requireOwner(this).snapshotObserver.observeReads(scope, ReadObserverScope.onObserveReadsChanged, block)
}
