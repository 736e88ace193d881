/*
 * Event types whose getNumber returns each constant's fixed number.
 */
package uz.myid.android.sdk

enum class EventType(private val number: Int) : NumberedEnum {
  EVENT_TYPE_UNKNOWN(0),
  SESSION_START(1),
  ;

  override fun getNumber(): Int {
    return number
  }
}
