/*
 * Image view that loads pictures with Glide from URLs built by a lazily created ImageUrlGenerator.
 * Both load methods turn a path into a GlideUrl and start a request into this view. The configured
 * variant first hands the request builder to a caller block.
 */
package uz.gallenex.image;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.android.material.imageview.ShapeableImageView;

import imageload.RequestBuilderBlock;

import imageurl.GeneratorInitializer;
import imageurl.ImageUrlGenerator;

import kotlin.Lazy;
import kotlin.LazyKt;

public class AppImageView extends ShapeableImageView {

	/**
	 * Created on first use by either load method, not at construction.
	 */
	public final Lazy generator$delegate = LazyKt.lazy(new GeneratorInitializer(this));

	private final ImageUrlGenerator getGenerator() {
		return (ImageUrlGenerator) generator$delegate.getValue();
	}

	public final void loadImage(String imagePath) {
		GlideUrl glideUrl = getGenerator().generate(imagePath);
		// Glide.with(this) scopes the request to this view's host lifecycle.
		RequestManager requestManager = Glide.with(this);
		requestManager.load(glideUrl).into(this);
	}

	public final void loadImageConfigured(final String imagePath, RequestBuilderBlock body) {
		GlideUrl glideUrl = getGenerator().generate(imagePath);
		RequestManager requestManager = Glide.with(this);
		RequestBuilder requestBuilder = requestManager.load(glideUrl);
		// The block runs before into(), which starts the request, so whatever it sets on this
		// builder is in place when loading begins.
		body.invoke(requestBuilder);
		requestBuilder.into(this);
	}

	public AppImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
