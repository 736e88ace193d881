/*
 * View binding for a details screen. It holds the root ConstraintLayout, four app bar images, a
 * progress bar, a content layout, a footer RelativeLayout and nine text views as final non-null
 * fields, and getRoot returns the root.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailsScreenBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView amountText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatImageView iconThird;

    @NonNull
    public final AppCompatImageView iconFourth;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Field names differ from parameter names, so keep this mapping when editing:
     * ivDetailsAppbarLogo, ivDetailsAppbarBrand, ivDetailsAppbarHumo and ivDetailsAppbarCredit go
     * to iconFirst through iconFourth; tvDetailsTitle to titleText, tvDetailsAccount to
     * subtitleText, tvDetailsInpriceValue to amountText, tvDetailsPayDate to dateText,
     * tvDetailsEmailValue to statusText, tvDetailsPhoneLabel to labelText, tvDetailsPhoneValue to
     * valueText, tvDetailsAccountLabel to noteText, tvDetailsAmount to hintText.
     */
    public DetailsScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView ivDetailsAppbarLogo, @NonNull AppCompatImageView ivDetailsAppbarBrand, @NonNull AppCompatImageView ivDetailsAppbarHumo, @NonNull AppCompatImageView ivDetailsAppbarCredit, @NonNull ProgressBar progressBar, @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout relativeLayout, @NonNull AppCompatTextView tvDetailsTitle, @NonNull AppCompatTextView tvDetailsAccount, @NonNull AppCompatTextView tvDetailsInpriceValue, @NonNull AppCompatTextView tvDetailsPayDate, @NonNull AppCompatTextView tvDetailsEmailValue, @NonNull AppCompatTextView tvDetailsPhoneLabel, @NonNull AppCompatTextView tvDetailsPhoneValue, @NonNull AppCompatTextView tvDetailsAccountLabel, @NonNull AppCompatTextView tvDetailsAmount) {
        this.rootLayout = rootLayout;
        this.iconFirst = ivDetailsAppbarLogo;
        this.iconSecond = ivDetailsAppbarBrand;
        this.iconThird = ivDetailsAppbarHumo;
        this.iconFourth = ivDetailsAppbarCredit;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.footerLayout = relativeLayout;
        this.titleText = tvDetailsTitle;
        this.subtitleText = tvDetailsAccount;
        this.amountText = tvDetailsInpriceValue;
        this.dateText = tvDetailsPayDate;
        this.statusText = tvDetailsEmailValue;
        this.labelText = tvDetailsPhoneLabel;
        this.valueText = tvDetailsPhoneValue;
        this.noteText = tvDetailsAccountLabel;
        this.hintText = tvDetailsAmount;
    }

    /**
     * Satisfies the ViewBinding contract by exposing the root layout given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
