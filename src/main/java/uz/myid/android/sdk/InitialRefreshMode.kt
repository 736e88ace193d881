/*
 * Two-valued choice of whether an initial refresh is launched or skipped.
 */
package uz.myid.android.sdk

enum class InitialRefreshMode {
	LAUNCH_INITIAL_REFRESH,
	SKIP_INITIAL_REFRESH,
}
