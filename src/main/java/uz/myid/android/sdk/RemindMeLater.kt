/*
 * A Screen singleton with no data whose toString prints its name.
 */
package uz.myid.android.sdk

public data object RemindMeLater : Screen
