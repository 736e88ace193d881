/*
 * Turns an animated Lottie circle shape into an ellipse Path whose size and center follow two
 * keyframe animations. The constructor registers both animations with the owning layer and listens
 * to them. Any update clears the cached path and asks the drawable to redraw, so getPath rebuilds
 * the path lazily on the next request. Simultaneous trim paths that come before the shape are
 * gathered in setContents and applied to the finished path.
 */
package uz.myid.android.sdk;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.CircleShape;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.List;

public final class CircleContent implements ContentModel, BaseKeyframeAnimation.AnimationListener, KeyPathElement {

    public final String name;
    public final AnimationController lottieDrawable;
    public final BaseKeyframeAnimation<?, PointF> sizeAnimation;
    public final BaseKeyframeAnimation<?, PointF> positionAnimation;
    public final CircleShape shape;

    public final Path path = new Path();
    public final ContentsList trimPathContents = new ContentsList();

    /**
     * Cache flag for path: it is set after a rebuild and cleared by onValueChanged, so repeated
     * getPath calls between animation updates reuse the same geometry.
     */
    public boolean pathValid;

    public CircleContent(AnimationController lottieDrawable, BaseLayer layer, CircleShape circleShape) {
        name = circleShape.getName();
        this.lottieDrawable = lottieDrawable;

        sizeAnimation = circleShape.getSize().createAnimation();
        positionAnimation = circleShape.getPosition().createAnimation();
        shape = circleShape;

        layer.addAnimation(sizeAnimation);
        layer.addAnimation(positionAnimation);

        sizeAnimation.addUpdateListener(this);
        positionAnimation.addUpdateListener(this);
    }


    @Override
    public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        // Only ellipse size and position are animatable here; callbacks for any other property are
        // ignored.
        if (property == LottieProperty.ELLIPSE_SIZE) {
            sizeAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
        } else if (property == LottieProperty.POSITION) {
            positionAnimation.setValueCallback((LottieValueCallback<PointF>) callback);
        }
    }


    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }
        path.reset();

        // A hidden shape yields an empty path but is still marked valid, so it is not rebuilt
        // until an animation changes.
        if (shape.isHidden()) {
            pathValid = true;
            return path;
        }

        PointF ellipseSize = sizeAnimation.getValue();
        float halfWidth = ellipseSize.x / 2f;
        float halfHeight = ellipseSize.y / 2f;
        // Bezier control point offset that approximates a quarter ellipse
        float magic = halfWidth * 0.55228f;
        // Example: a 100 by 60 ellipse gives half sizes of 50 and 30 and control offsets of about
        // 27.61 and 16.57.
        float magicHeight = halfHeight * 0.55228f;
        path.reset();

        // Both branches start at the top point. The normal one runs through right, bottom and
        // left, and the reversed one through left, bottom and right, which flips the direction of
        // the path.
        if (shape.isReversed()) {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 - magic, -halfHeight, -halfWidth, 0 - magicHeight, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + magicHeight, 0 - magic, halfHeight, 0, halfHeight);
            path.cubicTo(0 + magic, halfHeight, halfWidth, 0 + magicHeight, halfWidth, 0);
            path.cubicTo(halfWidth, 0 - magicHeight, 0 + magic, -halfHeight, 0, -halfHeight);
        } else {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 + magic, -halfHeight, halfWidth, 0 - magicHeight, halfWidth, 0);
            path.cubicTo(halfWidth, 0 + magicHeight, 0 + magic, halfHeight, 0, halfHeight);
            path.cubicTo(0 - magic, halfHeight, -halfWidth, 0 + magicHeight, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - magicHeight, 0 - magic, -halfHeight, 0, -halfHeight);
        }

        PointF position = positionAnimation.getValue();
        // The curves are built around the origin, so offsetting by the animated position makes
        // that position the ellipse center.
        path.offset(position.x, position.y);
        path.close();

        // Trimming is applied last, to the offset and closed outline.
        trimPathContents.apply(path);
        pathValid = true;
        return path;
    }

    @Override
    public String getName() {
        return name;
    }


    @Override
    public void onValueChanged() {
        pathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<DrawingContent> contentsBefore, List<DrawingContent> contentsAfter) {
        // Only trim paths in SIMULTANEOUSLY mode are collected. Listening to them means a trim
        // change also invalidates and rebuilds this path.
        for (int i = 0; i < contentsBefore.size(); i++) {
            DrawingContent content = contentsBefore.get(i);
            if (content instanceof TrimPathElement) {
                TrimPathElement trimPath = (TrimPathElement) content;
                if (trimPath.type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    ((List) trimPathContents.contents).add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
