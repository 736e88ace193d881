/*
 * Shows recipient entities as clickable list rows. The ListAdapter compares each submitted list
 * against the old one through RecipientDiffCallback. onCreateViewHolder inflates a row binding and
 * gives each holder the shared click listener. onBindViewHolder fills in the logo, the localized
 * name, the cashback and installment badges, and the highest cashback tier. The name is picked
 * from AppLanguage.appLang at bind time, so a language change shows only on rows that bind again.
 */
package uz.myid.android.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import uz.gallenex.retail.database.model.EntityRecipient
import uz.anormobile.retail.R

class RecipientsAdapter(
    private val context: Context,
    private val recipientsClickListener: RecipientClickListener
) :
    ListAdapter<EntityRecipient, RecipientsAdapter.RecipientViewHolder>(RecipientDiffCallback) {

    interface RecipientClickListener {
        fun onRecipientClick(recipient: EntityRecipient)
    }

    class RecipientViewHolder(
        val recipientsClickListener: RecipientClickListener,
        val itemRecipientBinding: ItemRecipientBinding
    ) : RecyclerView.ViewHolder(itemRecipientBinding.root) {

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    object RecipientDiffCallback : DiffUtil.ItemCallback<EntityRecipient>() {
        override fun areItemsTheSame(
            oldItem: EntityRecipient,
            newItem: EntityRecipient
        ): Boolean {
            // Items match only on full equality, so any changed field makes DiffUtil treat the row
            // as removed and re-inserted rather than updated in place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: EntityRecipient,
            newItem: EntityRecipient
        ): Boolean {
            // This check runs only after areItemsTheSame has returned true, and it uses the same
            // equality, so here it always returns true.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientViewHolder {
        val binding = ItemRecipientBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return RecipientViewHolder(
            recipientsClickListener,
            binding
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        val item = getItem(position)

        val binding = holder.itemRecipientBinding

        //logo
        Glide.with(context).load("https://partner.example/images/logo/${item.logo}").into(binding.imageViewRecipient)

        //layout
        binding.layout.setOnClickListener {
            // The lambda captures the item bound at this moment; when a recycled holder binds
            // again, a new listener replaces this one.
            holder.recipientsClickListener.onRecipientClick(item)
        }

        //cashback
        item.params?.let {
            try {
                val parsedParams =
                    Gson().fromJson(Gson().toJson(item.params), RecipientParam::class.java)
                binding.textCashback.visibility = View.VISIBLE

                //installment
                if (parsedParams.installment) {
                    binding.textInstallment.visibility = View.VISIBLE
                } else {
                    binding.textInstallment.visibility = View.GONE
                }

                // The cashback badge shows only when cashback is on with a non-zero rate.
                if (parsedParams.isCashback && parsedParams.cashBack != 0.0) {
                    binding.textCashback.visibility = View.VISIBLE
                } else {
                    binding.textCashback.visibility = View.GONE
                }
                // The text is set even when the badge is hidden.
                binding.textCashback.text =
                    context.getString(
                        R.string.cashback_partner,
                        "${parsedParams.cashBack}%"
                    )
                binding.textInstallment.text = context.getString(R.string.installment)

            } catch (_: Exception) {

            }


        } ?: run {
            // Rows with null params hide both badges, so a recycled row does not keep stale
            // badges.
            binding.textCashback.visibility = View.GONE
            binding.textInstallment.visibility = View.GONE
        }


        // name
        val nameUz = item.name_uz ?: ""
        val nameRu = item.name_ru ?: ""
        val nameEn = item.name_en ?: ""

        // Any language other than "en" or "uz" falls back to the Russian name, and a missing name
        // shows as empty text.
        val name = when (AppLanguage.appLang) {
            "en" -> nameEn
            "uz" -> nameUz
            else -> nameRu
        }

        binding.textViewPartnerName.text = name

        // A tier badge is shown only when the highest percentage is non-null; otherwise it is
        // hidden.
        if (item.cashBack != null) {
            // entry with the highest percentage; null on an empty list
            val maxByPercentage = item.cashBack.cashbackPercentageList?.maxByOrNull {
                it.percentage.orZero()
            }
            val percentage = maxByPercentage?.percentage
            if (maxByPercentage != null && percentage != null) {
                binding.tvCashbackAmount.visible()
                // A whole-number percentage drops its decimals, so 7.0 shows as "7%" and 7.5 shows
                // as "7.5%".
                binding.tvCashbackAmount.text =
                    if (percentage - percentage.toInt() == 0.0) "${percentage.toInt()}%" else "$percentage%"
            } else {
                binding.tvCashbackAmount.gone()
            }
        } else {
            binding.tvCashbackAmount.gone()
        }
    }

    /**
     * This is the target of the params round-trip, so its property names must match the keys in
     * the serialized params.
     */
    data class RecipientParam(val isCashback: Boolean, val cashBack: Double, val installment: Boolean) {
        override fun toString(): String {
            return "RecipientParam(isCashback=$isCashback, cashBack=$cashBack, installment=$installment)"
        }
    }
}
