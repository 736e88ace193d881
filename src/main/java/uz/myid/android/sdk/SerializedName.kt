/*
 * Lets this package use Gson's field-name annotation under its usual name.
 */
package uz.myid.android.sdk

typealias SerializedName = com.google.gson.annotations.SerializedName
