/*
 * Image view that stays square by using the height measured by its parent class for both sides;
 * for example, 120x80 becomes 80x80.
 */
package uz.gallenex.image;

import android.content.Context;
import android.util.AttributeSet;

public final class SquareImageViewH extends AppImageView {

	public SquareImageViewH(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Must run first so getMeasuredHeight returns this pass's value.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredHeight = this.getMeasuredHeight();
		this.setMeasuredDimension(measuredHeight, measuredHeight);
	}
}
