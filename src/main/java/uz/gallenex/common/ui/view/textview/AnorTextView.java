/*
 * Text view whose constructor reads four custom attributes (text color, bold flag, font type and
 * typography style) and applies a typography style plus a typeface from FontLoader, keyed by font
 * type and boldness. The bold flag is kept on the instance because
 * setTextAppearance(TypographyStyle) reads it later to pick the typeface. An explicit font-type
 * attribute replaces the font type that the style declares. Font padding is always turned off.
 */
package uz.gallenex.common.ui.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

import textattrs.AnorTextViewAttrs;

import uz.anormobile.retail.R;

import typography.TypographyStyle;

import font.FontLoader;
import font.FontType;

public class AnorTextView extends MaterialTextView {

	public boolean bold;

	public AnorTextView(Context context, AttributeSet attrs) {
		// Passes mask 4; 4 & 2 is 0, so the given attrs are kept.
		this(context, attrs, 4);
	}

	// A set 2-bit in the mask replaces attrs with null.
	public AnorTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, (defStyle & 2) != 0 ? (AttributeSet) null : attrs, 0);

		TypedArray attributeArray = context.obtainStyledAttributes((defStyle & 2) != 0 ? null : attrs, AnorTextViewAttrs.ATTRS, 0, 0);

		// Attribute 3 is an ordinal into TypographyStyle.values(); any value outside 0..length-1
		// falls back to BodyMedium.
		int styleIndex = attributeArray.getInt(3, R.style.Typography_Body_Medium);
		TypographyStyle[] styles = TypographyStyle.values();
		TypographyStyle typographyStyle;
		if (styleIndex >= 0 && styleIndex <= styles.length - 1) {
			typographyStyle = styles[styleIndex];
		} else {
			typographyStyle = TypographyStyle.BodyMedium;
		}

		boolean bold = attributeArray.getInt(1, 0) == 1;

		// Must be set before the else branch below, since setTextAppearance(TypographyStyle)
		// builds its FontKey from this field.
		this.bold = bold;

		if (attributeArray.hasValue(2)) {
			int fontType = attributeArray.getInt(
					2,
					FontType.DEFAULT_FONT_TYPE
			);
			Typeface loadedTypeface = FontLoader.load(
					context,
					new FontLoader.FontKey(
							FontType.Lookup.fromId(fontType),
							bold
					)
			);
			// The style's appearance goes first and the typeface after it, so the typeface from
			// the explicit font type is the one that stays.
			super.setTextAppearance(context, typographyStyle.getResId$ui_release());
			setTypeface(loadedTypeface);
		} else {
			setTextAppearance(typographyStyle);
		}

		if (attributeArray.hasValue(0)) {
			int textColor = attributeArray.getColor(0, 0);
			// A color of 0 is treated as unset and leaves the appearance's color in place.
			if (textColor != 0) {
				setTextColor(textColor);
			}
		}
		attributeArray.recycle();
		setIncludeFontPadding(false);
	}

	@Override
	public void setTextAppearance(int resId) {
		super.setTextAppearance(resId);
	}

	@Override
	public final void setTextAppearance(Context context, int resId) {
		super.setTextAppearance(context, resId);
	}

	/**
	 * Reads fontType from the style resource, defaulting to FontType.DEFAULT_FONT_TYPE, applies
	 * the style, then sets the typeface for that font type and the current bold value, last so the
	 * appearance cannot replace it.
	 */
	public final void setTextAppearance(TypographyStyle style) {
		int[] attrs = new int[] { R.attr.fontType };

		TypedArray typedArray;

		typedArray = getContext().obtainStyledAttributes(style.getResId$ui_release(), attrs);

		int fontType = typedArray.getInt(
				0,
				FontType.DEFAULT_FONT_TYPE
		);
		typedArray.recycle();

		super.setTextAppearance(getContext(), style.getResId$ui_release());

		Context context = getContext();
		setTypeface(
				FontLoader.load(
						context,
						new FontLoader.FontKey(
								FontType.Lookup.fromId(fontType),
								bold
						)
				)
		);
	}
}
