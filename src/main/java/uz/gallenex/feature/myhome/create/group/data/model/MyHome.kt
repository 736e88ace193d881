/*
 * Holds a home's id and name; paymentsCount may be null.
 */
package uz.gallenex.feature.myhome.create.group.data.model

data class MyHome(
    val id:String,
    val name:String,
    val paymentsCount: Int?
)
