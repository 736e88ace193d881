package uz.myid.android.sdk

import android.content.Context
import android.widget.Toast

/** A message for the user, as the payment screens' view models post it. */
typealias MessageAlias = String

/** Shows this message as a short toast. */
fun MessageAlias.showToast(context: Context) {
    Toast.makeText(context, this, Toast.LENGTH_SHORT).show()
}
