/*
 * Displays recipient groups as rows of an icon and a name, and hands the tapped group to
 * onItemClick. Each holder gets its binding through HolderBindingDelegate with
 * ServiceBindingFactory, which fails as soon as a view is missing. A group with id -1 shows the
 * local saved-payments icon and title. Any other group shows its name in the app language and a
 * logo loaded by Glide. RecipientGroupDiff decides both identity and content by equals.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uz.gallenex.retail.database.model.EntityRecipientGroup
import uz.anormobile.retail.R

class RecipientGroupAdapter : ListAdapter<EntityRecipientGroup, RecipientGroupAdapter.ServiceViewHolder>(
    RecipientGroupDiff
) {

    /**
     * Read when a row is tapped, so setting it after binding still takes effect; null makes taps
     * do nothing.
     */
    var onItemClick: ((EntityRecipientGroup) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        return ServiceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_service, parent, false),
            parent.context
        )
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.context
        // An id of -1 marks the saved-payments entry rather than a stored group.
        if (item.id == -1L) {
            Glide.with(context)
                .load(R.drawable.ic_saved_payments)
                .into(holder.binding.icService)

            holder.binding.tvServiceName.text = context.getString(R.string.saved_payments)
        } else {
            // Any language other than uz or en falls back to the Russian name; a missing name
            // shows as empty text.
            holder.binding.tvServiceName.text = when (AppLanguage.appLang) {
                "uz" -> {
                    item.name_uz ?: ""
                }

                "en" -> {
                    item.name_en ?: ""
                }

                else -> {
                    item.name_ru ?: ""
                }
            }
            // The logo field is appended to a fixed image base path.
            Glide.with(context)
                .load("https://retail.bank.example/images/logo/${item.logo}")
                .into(holder.binding.icService)
        }

        // Set again on every bind, so a recycled row reports its current item.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    inner class ServiceViewHolder(itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemServiceBinding by HolderBindingDelegate(ServiceBindingFactory(1))
    }

    /**
     * Binds the item views of a holder, failing when a required view is missing.
     */
    class ServiceBindingFactory(arity: Int) : Lambda<ItemServiceBinding>(arity),
        Function1<RecyclerView.ViewHolder, ItemServiceBinding> {
        override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemServiceBinding {
            val itemView = viewHolder.itemView
            var id = R.id.ic_service
            // id tracks the lookup in progress, so the exception names the first view not found,
            // e.g. tv_service_name when only the icon exists.
            val icService = ViewLookup.findChildViewById(R.id.ic_service, itemView) as AppCompatImageView?
            if (icService != null) {
                id = R.id.tv_service_name
                val tvServiceName = ViewLookup.findChildViewById(R.id.tv_service_name, itemView) as AppCompatTextView?
                if (tvServiceName != null) {
                    return ItemServiceBinding(itemView as LinearLayoutCompat, icService, tvServiceName)
                }
            }
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    object RecipientGroupDiff : DiffUtil.ItemCallback<EntityRecipientGroup>() {
        override fun areItemsTheSame(
            oldItem: EntityRecipientGroup,
            newItem: EntityRecipientGroup
        ): Boolean {
            // Identity uses full equality, so a group whose content changed counts as a different
            // item and gives a remove and insert instead of an update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: EntityRecipientGroup,
            newItem: EntityRecipientGroup
        ): Boolean {
            return oldItem == newItem
        }
    }
}
