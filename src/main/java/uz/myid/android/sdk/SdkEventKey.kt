/*
 * A closed set of SDK event keys: four carry a Long value and seven are singletons, so a when over
 * them can be exhaustive without an else.
 */
package uz.myid.android.sdk

sealed interface SdkEventKey {
    class TimedEventA(@JvmField val value: Long) : SdkEventKey
    class TimedEventB(@JvmField val value: Long) : SdkEventKey
    object SingletonEventC : SdkEventKey
    object SingletonEventD : SdkEventKey
    object SingletonEventE : SdkEventKey
    object SingletonEventF : SdkEventKey
    object SingletonEventG : SdkEventKey
    object SingletonEventH : SdkEventKey
    object SingletonEventI : SdkEventKey
    class TimedEventJ(@JvmField val value: Long) : SdkEventKey
    class TimedEventK(@JvmField val value: Long) : SdkEventKey
}
