/*
 * Frame layout that inflates a button and a circular progress indicator and acts as a single
 * button that can show loading. The label comes from the first custom attribute. setLoading
 * switches between showing the label and showing the indicator over empty text. Enabled state and
 * click listeners are forwarded to the inner button.
 */
package uz.gallenex.lb;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import views.ViewBinder;

import bindings.LoadingButtonBinding;

import buttonattrs.LoadingButtonAttrs;

import uz.anormobile.retail.R;

public final class LoadingButton extends FrameLayout {

	public final LoadingButtonBinding binding;
	public final String label;

	public LoadingButton(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		LoadingButtonBinding binding;
		LayoutInflater from = LayoutInflater.from(context);
		View loadingBtn = from.inflate(R.layout.layout_loading, this, true);

		// id tracks which child is being looked up, so the exception names the view that is
		// missing.
		int id = R.id.button;
		TextView buttonView = (MaterialButton) ViewBinder.findChildView(R.id.button, loadingBtn);

		if (buttonView != null) {
			id = R.id.indicator;
			View indicatorView = ViewBinder.findChildView(R.id.indicator, loadingBtn);

			if (indicatorView != null) {
				binding = new LoadingButtonBinding(
						loadingBtn,
						((MaterialButton) buttonView),
						((CircularProgressIndicator) indicatorView),
						0
				);
			}
			else {
				// Reached when the button exists but the indicator does not.
				throw new NullPointerException("Missing required view with ID: ".concat(loadingBtn.getResources().getResourceName(id)));
			}
		}
		else {
			// Reached when the button is missing; id still holds R.id.button.
			throw new NullPointerException("Missing required view with ID: ".concat(loadingBtn.getResources().getResourceName(id)));
		}

		this.binding = binding;
		TypedArray attributeArray = context.obtainStyledAttributes(attrs, LoadingButtonAttrs.ATTRS, 0, 0);
		// Null when the attribute is absent, which leaves the button text empty.
		this.label = attributeArray.getString(0);
		buttonView.setText(this.label);
		attributeArray.recycle();
	}

	public final void setLoading(boolean loading) {
		// 0 is View.VISIBLE and 8 is View.GONE, so the indicator takes no space when not loading;
		// the text is cleared while loading and restored from label afterwards.
		int visibility = 0;
		View indicatorView = (CircularProgressIndicator) binding.indicator;
		if (!loading) {
			visibility = 8;
		}

		indicatorView.setVisibility(visibility);
		((MaterialButton) binding.button).setText(loading ? null : this.label);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The frame and the inner button are kept in the same enabled state.
		super.setEnabled(enabled);
		((MaterialButton) binding.button).setEnabled(enabled);
	}

	/**
	 * The listener goes only to the inner button; super is not called, so the frame itself gets no
	 * listener.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		((MaterialButton) binding.button).setOnClickListener(listener);
	}
}
