/*
 * A payment group row with a fixed height. Its init inflates the ui_payment_group layout into the
 * view, checks that every required child is present, keeps the name text and partner thumbnails in
 * a binding, and sets the background. Callers then change the title and partner logos through that
 * binding.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout
import uz.gallenex.uikit.view.other.CategoryThumbs
import uz.gallenex.uikit.view.textview.AnorTextView
import uz.anormobile.retail.R

public class PaymentGroupView(context: Context) :
    FrameLayout(context, null) {
    public val binding: PaymentGroupBinding

    /**
     * Checks the content, icon, name, partners and shimmer views in that order. missingId tracks
     * the ID under check, so a missing icon, for example, throws naming payment_group_icon even
     * though the content view was found. Only the name and partners views are kept in the binding.
     */
    private fun bindViews(): PaymentGroupBinding {
        var missingId = R.id.payment_group_content
        if (ViewLookup.findChild(R.id.payment_group_content, this) as LinearLayout? != null) {
            missingId = R.id.payment_group_icon
            if (ViewLookup.findChild(R.id.payment_group_icon, this) as ImageView? != null) {
                missingId = R.id.payment_group_name
                val paymentGroupName = ViewLookup.findChild(R.id.payment_group_name, this) as AnorTextView?
                if (paymentGroupName != null) {
                    missingId = R.id.payment_group_partners
                    val paymentGroupPartners =
                        ViewLookup.findChild(R.id.payment_group_partners, this) as CategoryThumbs?
                    if (paymentGroupPartners != null) {
                        missingId = R.id.payment_group_shimmer
                        if (ViewLookup.findChild(R.id.payment_group_shimmer, this) as ShimmerFrameLayout? != null) {
                            return PaymentGroupBinding(this, paymentGroupName, paymentGroupPartners)
                        }
                    }
                }
            }
        }
        // The message gives the resource name of the first required view that was not found.
        throw NullPointerException(
            "Missing required view with ID: ".plus(resources.getResourceName(missingId))
        )
    }

    /**
     * The height is forced to exactly ui_48dp whatever the parent asks for, while the width spec
     * is passed through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.ui_48dp),
                MeasureSpec.EXACTLY,
            ),
        )
    }

    public fun setPartnerLogos(urls: List<Any?>) {
        // An empty list hides the thumbnails, but setThumbs is still called with that empty list.
        binding.paymentGroupPartners.visibility = if (urls.isNotEmpty()) VISIBLE else GONE
        binding.paymentGroupPartners.setThumbs(urls)
    }

    public fun setTitle(title: CharSequence) {
        binding.paymentGroupName.text = title
    }

    init {
        // Inflation has to come before bindViews because the lookups search this view's own
        // children; binding is assigned once here.
        LayoutInflater.from(context).inflate(R.layout.ui_payment_group, this)
        binding = bindViews()
        setBackgroundResource(R.drawable.payment_group_background)
    }
}
