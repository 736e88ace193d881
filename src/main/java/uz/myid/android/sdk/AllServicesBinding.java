/*
 * Binds the all-services layout, whose root is a ScrollView, into one typed field per tile. Both
 * inflate overloads inflate main_services and hand the root to bind. bind looks up fifteen views
 * under that root in a fixed order, and the private constructor casts each array slot by its
 * position. The id order in bind and the index order in the constructor must therefore stay
 * matched.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.anormobile.retail.R;

/**
 * Binding of the all-services tab's layout, main_services.
 */
public final class AllServicesBinding implements ViewBinding2 {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView serviceDeposits;

  @NonNull
  public final TextView serviceCredits;

  @NonNull
  public final TextView serviceInstalments;

  @NonNull
  public final TextView serviceOrderCard;

  @NonNull
  public final TextView serviceExchange;

  @NonNull
  public final TextView serviceCrossConvert;

  @NonNull
  public final TextView serviceInternational;

  @NonNull
  public final TextView serviceMyHome;

  @NonNull
  public final TextView finance;

  @NonNull
  public final TextView serviceGovernmental;

  @NonNull
  public final TextView layoutGovernmental;

  @NonNull
  public final TextView serviceInsurance;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView insuranceServices;

  /**
   * The array index is the only link between an id and its field. A view added to bind without
   * shifting these indices puts views in the wrong fields, or throws a ClassCastException where a
   * TextView lands in an ImageView slot.
   */
  private AllServicesBinding(@NonNull ScrollView rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.imageView = (ImageView) views[0];
    this.serviceDeposits = (TextView) views[1];
    this.serviceCredits = (TextView) views[2];
    this.serviceInstalments = (TextView) views[3];
    this.serviceOrderCard = (TextView) views[4];
    this.serviceExchange = (TextView) views[5];
    this.serviceCrossConvert = (TextView) views[6];
    this.serviceInternational = (TextView) views[7];
    this.serviceMyHome = (TextView) views[8];
    this.finance = (TextView) views[9];
    this.serviceGovernmental = (TextView) views[10];
    this.layoutGovernmental = (TextView) views[11];
    this.serviceInsurance = (TextView) views[12];
    this.image2 = (ImageView) views[13];
    this.insuranceServices = (TextView) views[14];
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AllServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own ScrollView rather
    // than the parent, and the view is attached by hand below. With attachToParent true, parent
    // must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.main_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllServicesBinding bind(@NonNull View rootView) {
    // The cast requires rootView to be main_services' ScrollView root; any other view type throws
    // a ClassCastException.
    return new AllServicesBinding((ScrollView) rootView, new View[] {
        rootView.findViewById(R.id.imageView),
        rootView.findViewById(R.id.serviceDeposits),
        rootView.findViewById(R.id.serviceCredits),
        rootView.findViewById(R.id.serviceInstalments),
        rootView.findViewById(R.id.serviceOrderCard),
        rootView.findViewById(R.id.serviceExchange),
        rootView.findViewById(R.id.serviceCrossConvert),
        rootView.findViewById(R.id.serviceInternational),
        rootView.findViewById(R.id.serviceMyHome),
        rootView.findViewById(R.id.finance),
        rootView.findViewById(R.id.serviceGovernmental),
        rootView.findViewById(R.id.layoutGovernmental),
        rootView.findViewById(R.id.serviceInsurance),
        rootView.findViewById(R.id.image2),
        rootView.findViewById(R.id.insuranceServices)
    });
  }
}
