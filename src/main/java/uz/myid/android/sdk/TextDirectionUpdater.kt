/*
 * Callback that assigns the given text direction to the map settings scope.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function2

class TextDirectionUpdater : Function2<MapSettingsScope, TextDirection, Unit> {
  override fun invoke(p1: MapSettingsScope, p2: TextDirection) {
    p1.textDirection = p2
  }
}
