package uz.myid.android.sdk

class FunctionAdapter2(
  val action: (ConverterScope, Any) -> Any?,
  val mapper: (Any) -> Any
) : SaveableConverter2<Any, Any> {

  override fun apply(scope: ConverterScope, value: Any): Any? {
    // Only the action is used here; the mapper is never called by apply.
    return action(scope, value)
  }

}
