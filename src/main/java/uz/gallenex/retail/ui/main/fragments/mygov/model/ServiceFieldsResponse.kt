/*
 * Wraps the list of fields for a service; the list itself is declared non-null.
 */
package uz.gallenex.retail.ui.main.fragments.mygov.model

import java.util.ArrayList
import uz.myid.android.sdk.SerializedName

data class ServiceFieldsResponse (

        @SerializedName("fields") val fields : ArrayList<ServiceField>
        )
