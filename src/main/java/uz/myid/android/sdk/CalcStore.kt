/*
 * Declares a Store typed by DatePickerIntent, DatePickerState and DatePickerLabel.
 */
package uz.myid.android.sdk

interface CalcStore : Store<DatePickerIntent, DatePickerState, DatePickerLabel>
