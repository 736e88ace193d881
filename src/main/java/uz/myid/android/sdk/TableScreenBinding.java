/*
 * View binding for a screen with a banner, back and next buttons, a loading status, a scroll view,
 * a choice item, a content layout, an image, a shimmer placeholder and a table. The constructor
 * receives views that were already found and stores them in final fields; getRoot returns the top
 * ConstraintLayout.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import uz.gallenex.uikit.view.banner.Banner;
import uz.gallenex.uikit.view.button.Button;
import uz.gallenex.uikit.view.choice.ChoiceItem;
import uz.gallenex.uikit.view.other.LoadingStatus;
import uz.gallenex.uikit.view.pageheader.PageHeader;
import uz.gallenex.uikit.view.table.Table;
import uz.gallenex.uikit.view.textview.AnorTextView;

public final class TableScreenBinding implements ViewBinding2 {

    @NonNull
    public final Banner banner;

    @NonNull
    public final Button backButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ChoiceItem choiceItem;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LoadingStatus loadingStatus;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final Table table;

    /**
     * Arguments follow positional order, not field order, so each view must be passed in its
     * matching slot; rootLayout becomes the value of getRoot.
     */
    public TableScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull Banner banner, @NonNull Button backButton, @NonNull LoadingStatus loadingStatus, @NonNull ScrollView scrollView, @NonNull Button nextButton, @NonNull PageHeader pageHeader, @NonNull ChoiceItem choiceItem, @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageView, @NonNull AnorTextView tvErrorHeader, @NonNull AnorTextView tvErrorText, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull Table table) {
        this.rootLayout = rootLayout;
        this.banner = banner;
        this.backButton = backButton;
        this.loadingStatus = loadingStatus;
        this.scrollView = scrollView;
        this.nextButton = nextButton;
        this.choiceItem = choiceItem;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.shimmerLayout = shimmerLayout;
        this.table = table;
    }

    /**
     * Satisfies ViewBinding2 by exposing the root layout given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
