/*
 * Holds event parameter keys, with SCREEN_FROM as the only entry.
 */
package uz.myid.android.sdk

enum class EventParam {
	SCREEN_FROM
}
