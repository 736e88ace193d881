/*
 * Shared formatter for two-digit day, two-digit month and four-digit year, separated by dots,
 * using the English locale.
 */
package uz.myid.android.sdk

import java.text.SimpleDateFormat
import java.util.Locale

val DOT_DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
