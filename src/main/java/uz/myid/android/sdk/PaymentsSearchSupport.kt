package uz.myid.android.sdk

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import uz.anormobile.retail.R
import uz.gallenex.uikit.view.icon.IconCell

// The payments search screen's views under the names PaymentsSearchFragment and SearchStateView use.
val SearchScreenBinding.rv: RecyclerView get() = recyclerView
val SearchScreenBinding.etSearch: AppCompatEditText get() = inputField
val SearchScreenBinding.imgBack: ImageView get() = leadingIcon
val SearchScreenBinding.ivClear: ImageView get() = trailingIcon
val SearchScreenBinding.icClear: ImageView get() = trailingIcon
val SearchScreenBinding.icNotFound: IconCell get() = iconCell
val SearchScreenBinding.loading: CircularProgressIndicator get() = progressIndicator
val SearchScreenBinding.tvNotFound: TextView get() = titleView

/** The search icon beside the field (the binding keeps no field for it). */
val SearchScreenBinding.icSearch: View get() = checkNotNull(root.findViewById<View>(R.id.icSearch))

/** The app's analytics keeps nothing per screen, so a screen leaving has nothing to free. */
fun Analytics.release() = Unit
