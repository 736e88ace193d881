/*
 * Pairs one choice's label in three languages with the integer value that stands for that choice.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.SerializedName

data class ServiceFieldItem(
   @SerializedName("itemName") val itemName: ServiceFieldTitle,
   @SerializedName("itemValue") val itemValue: Int


)
