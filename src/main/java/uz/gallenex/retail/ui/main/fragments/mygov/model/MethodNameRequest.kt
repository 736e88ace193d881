package uz.gallenex.retail.ui.main.fragments.mygov.model

import uz.myid.android.sdk.Jm4

/**
 * Body holding only the method name; the key comes from the annotation.
 */
data class MethodNameRequest(
    @Jm4("methodName")
    val methodName: String
)
