/*
 * Copies each entry of a nullable map onto event parameters; a null map sets nothing.
 */
package uz.myid.android.sdk

class MapPropertiesApplier(private val properties: Map<String, Any?>?) : (EventParams) -> Unit {
  override fun invoke(eventParams: EventParams) {
    properties?.forEach { (propertyName, propertyValue) ->
      eventParams.setNamedValue(propertyValue, propertyName)
    }
  }
}
