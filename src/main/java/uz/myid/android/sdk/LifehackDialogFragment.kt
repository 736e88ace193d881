/*
 * Full-screen dialog showing one lifehack item. The companion's openDialogFragment stores the item
 * and a token in the arguments. onViewCreated reads them back to load an authorised image with
 * Glide and fill in the localized title, message and start date. The close icon is tinted white,
 * and whiteFilterApplied set, for four fixed ids or when isWhite is true. onCreateView must assign
 * the lateinit binding before onViewCreated uses it.
 */
package uz.myid.android.sdk

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import uz.gallenex.retail.ui.main.fragments.home.model.LifehacksResponse
import uz.anormobile.retail.R

internal class LifehackDialogFragment:DialogFragment() {
  lateinit var binding:DialogLifehackBinding
  /**
   * Records whether the white close-icon tint was applied; it starts false and is only ever set to
   * true.
   */
  val whiteFilterApplied:ObservableBoolean = ObservableBoolean(false)
  override  fun onCreate(savedInstanceState:Bundle?) {
    super.onCreate(savedInstanceState)
    // The dialog style must be set here, before the dialog is created, for STYLE_NO_FRAME and this
    // theme to take effect.
    setStyle(DialogFragment.STYLE_NO_FRAME,R.style.FullScreenDialog2)
  }
override  fun onCreateView(inflater:LayoutInflater,container:ViewGroup?,savedInstanceState:Bundle?):View {
    val dialogLifehackBinding=DialogLifehackBinding.inflate(inflater,container,false)
    this.binding=dialogLifehackBinding
    return this.binding.root
  }
override  fun onViewCreated(view:View,savedInstanceState:Bundle?) {
    super.onViewCreated(view,savedInstanceState)
    binding.ivClose.setOnClickListener(ActionClickListener5(this,20))
    // requireArguments throws when no arguments were set, and the cast fails when the lifehack
    // entry is absent.
    val serializable=requireArguments().getSerializable("lifehack") as LifehacksResponse
    val token=requireArguments().getString("token")
    val s=serializable.imageUrlUz ?: ""
    val a=serializable.imageUrlRu ?: ""
    val imageUrlEn=serializable.imageUrlEn ?: ""
    // Missing language variants become empty strings before UiUtils.localize chooses one; the
    // token is sent as a Bearer Authorization header.
    val url=GlideUrl("https://cdn.sample.example/notifications/images/" +
      UiUtils.localize(s,a,imageUrlEn),LazyHeaders.Builder().addHeader("Authorization",
      "Bearer $token").build())
    Glide.with(requireContext()).load(url).into(binding.ivImage)
    val id=serializable.id
    // Each when tests one fixed id, and every match applies the same tint, so the four blocks act
    // as one membership check.
    if (id!=null) {
      when (id) {
        "53cb123c-a0ea-4883-8602-4335bdd982a7" -> {
          binding.ivClose.setColorFilter(Color.argb(255,255,255,255))
          whiteFilterApplied.set(true)
        }
      }
      when (id) {
        "a3f77da5-c009-4a9c-91c7-aad8f0158b52" -> {
          binding.ivClose.setColorFilter(Color.argb(255,255,255,255))
          whiteFilterApplied.set(true)
        }
      }
      when (id) {
        "60077337-7a27-4d9d-9dee-0c39cfebbcf4" -> {
          binding.ivClose.setColorFilter(Color.argb(255,255,255,255))
          whiteFilterApplied.set(true)
        }
      }
      when (id) {
        "f66218de-e494-4d55-86f3-005abb4a8d0c" -> {
          binding.ivClose.setColorFilter(Color.argb(255,255,255,255))
          whiteFilterApplied.set(true)
        }
      }
    }
    // Independent of the id checks; a second setColorFilter just replaces the same filter.
    if (serializable.isWhite==true) {
      binding.ivClose.setColorFilter(Color.argb(255,255,255,255))
      whiteFilterApplied.set(true)
    }
    binding.tvTitle.setText(UiUtils.localize(serializable.uzTitle ?: "",serializable.ruTitle ?: "",
      serializable.enTitle ?: ""))
    binding.tvMessage
       .setText(UiUtils.localize(serializable.uzMessage ?: "",
      serializable.ruMessage ?: "",serializable.enMessage ?: ""))
    // Keeps the first ten characters of startDate; null sets null text, and a shorter string makes
    // substring throw.
    binding.tvDate.setText(serializable.startDate?.substring(0,10))
  }

  companion object {
    /** Shows [lifehack] with the session [token] for its image; [now] shows it at once (showNow). */
    fun openDialogFragment(fragmentManager: androidx.fragment.app.FragmentManager, lifehack: LifehacksResponse, token: String?, now: Boolean) {
      val dialog = LifehackDialogFragment()
      dialog.arguments = Bundle().apply {
        putSerializable("lifehack", lifehack)
        putString("token", token)
      }
      // showNow commits synchronously, so the dialog is attached on return; show only schedules
      // the transaction.
      if (now) dialog.showNow(fragmentManager, "LifehackDialogFragment") else dialog.show(fragmentManager, "LifehackDialogFragment")
    }
  }
}
