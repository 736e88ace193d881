/*
 * Optional notification payload naming a popup, with an image and parameters.
 */
package uz.gallenex.feature.main.data.model

class P2PNewNotification(
    val username: String? = null,
    val popupName: String? = null,
    val image: String? = null,
    val params:ParamNotification? = null)
