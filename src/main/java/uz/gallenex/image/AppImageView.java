package uz.gallenex.image;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uz.myid.android.sdk.AuthGlideUrlFactory;
import uz.myid.android.sdk.ImageUrlBuilder;

public class AppImageView extends ShapeableImageView {

	/**
	 * The URL generator is built on the first image load, not at construction.
	 */
	public final Lazy generator$delegate = LazyKt.lazy(() -> new AuthGlideUrlFactory(getContext()));

	private final ImageUrlBuilder getGenerator() {
		return (ImageUrlBuilder) generator$delegate.getValue();
	}

	public final void loadImage(String imagePath) {
		GlideUrl glideUrl = getGenerator().buildImageUrl(imagePath);
		RequestManager requestManager = Glide.with(this);
		requestManager.load(glideUrl).into(this);
	}

	public final void loadImageConfigured(final String imagePath, Function1<RequestBuilder, Unit> body) {
		GlideUrl glideUrl = getGenerator().buildImageUrl(imagePath);
		RequestManager requestManager = Glide.with(this);
		RequestBuilder requestBuilder = requestManager.load(glideUrl);
		// The caller's block configures the request before into(), so its options apply to this
		// load.
		body.invoke(requestBuilder);
		requestBuilder.into(this);
	}

	public AppImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
