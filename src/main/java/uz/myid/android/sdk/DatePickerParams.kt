/*
 * Wraps DatePickerArgs in a type that implements Marker23.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.picker.date.args.DatePickerArgs

class DatePickerParams(
    val args: DatePickerArgs,
) : Marker23
