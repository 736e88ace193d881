/*
 * Image view that stays square by using the width measured by its parent class for both sides; for
 * example, 120x80 becomes 120x120.
 */
package uz.gallenex.image;

import android.content.Context;
import android.util.AttributeSet;

public final class SquareImageViewW extends AppImageView {

	public SquareImageViewW(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Must run first so getMeasuredWidth returns this pass's value.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredWidth = this.getMeasuredWidth();
		this.setMeasuredDimension(measuredWidth, measuredWidth);
	}
}
