/*
 * Adapts a lambda to SaveableConverter2: save passes the scope and value straight to action and
 * returns its result.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.saveable.SaverScope as ConverterScope

class FunctionAdapter2(
  val action: (ConverterScope, Any) -> Any?,
  val mapper: (Any) -> Any
) : SaveableConverter2<Any, Any?> {

  override fun save(scope: ConverterScope, value: Any): Any? {
    return action(scope, value)
  }

}
