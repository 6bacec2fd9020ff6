/*
 * Gives typed access to the views of the frag_product layout. inflate builds the hierarchy and
 * hands it to bind, which resolves each required child by ID before the private constructor stores
 * it, and getRoot returns the root ConstraintLayout. Several IDs it looks up, such as R.id.clcart,
 * R.id.ivCart, R.id.rlCount, R.id.tvCount, R.id.rvAllCategories, R.id.rvFeatured_product,
 * R.id.scrollView and R.id.vieww, are the same constants the home binding uses. Renaming one of
 * them in the resources therefore affects both bindings.
 */
package com.pelvaza.grillaccessories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelvaza.grillaccessories.R;

public final class FragProductBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final RelativeLayout clcart;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final AppCompatImageView ivCart;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivProductBanner;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final RecyclerView rvAllCategories;

  @NonNull
  public final RecyclerView rvFeaturedProduct;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAllProduct;

  @NonNull
  public final TextView tvCategories;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFoundproduct;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvmess;

  @NonNull
  public final TextView tvshowmore;

  @NonNull
  public final View vieww;

  /**
   * Private, so bind, after all 19 lookups succeed, is the only way to build an instance.
   */
  private FragProductBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull ConstraintLayout clToolbar, @NonNull RelativeLayout clcart, @NonNull ImageView icBack,
      @NonNull AppCompatImageView ivCart, @NonNull ImageView ivFilter,
      @NonNull ImageView ivProductBanner, @NonNull RelativeLayout rlCount,
      @NonNull RecyclerView rvAllCategories, @NonNull RecyclerView rvFeaturedProduct,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAllProduct,
      @NonNull TextView tvCategories, @NonNull TextView tvCount, @NonNull TextView tvFoundproduct,
      @NonNull TextView tvProduct, @NonNull TextView tvmess, @NonNull TextView tvshowmore,
      @NonNull View vieww) {
    this.rootView = rootView;
    this.card = card;
    this.clToolbar = clToolbar;
    this.clcart = clcart;
    this.icBack = icBack;
    this.ivCart = ivCart;
    this.ivFilter = ivFilter;
    this.ivProductBanner = ivProductBanner;
    this.rlCount = rlCount;
    this.rvAllCategories = rvAllCategories;
    this.rvFeaturedProduct = rvFeaturedProduct;
    this.scrollView = scrollView;
    this.tvAllProduct = tvAllProduct;
    this.tvCategories = tvCategories;
    this.tvCount = tvCount;
    this.tvFoundproduct = tvFoundproduct;
    this.tvProduct = tvProduct;
    this.tvmess = tvmess;
    this.tvshowmore = tvshowmore;
    this.vieww = vieww;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ attributes are not turned into layout params
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the new root that bind needs. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind an existing view as long as it holds every required ID. A root that is not a
   * ConstraintLayout is detected only by the cast after all lookups, as a ClassCastException.
   */
  @NonNull
  public static FragProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id holds the ID that failed, which feeds the error message below; only the first
    // missing ID in this order is reported.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.clcart;
      RelativeLayout clcart = ViewBindings.findChildViewById(rootView, id);
      if (clcart == null) {
        break missingId;
      }

      id = R.id.icBack;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ivCart;
      AppCompatImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivProductBanner;
      ImageView ivProductBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivProductBanner == null) {
        break missingId;
      }

      id = R.id.rlCount;
      RelativeLayout rlCount = ViewBindings.findChildViewById(rootView, id);
      if (rlCount == null) {
        break missingId;
      }

      id = R.id.rvAllCategories;
      RecyclerView rvAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvAllCategories == null) {
        break missingId;
      }

      // The ID is spelled rvFeatured_product, though the field is named rvFeaturedProduct.
      id = R.id.rvFeatured_product;
      RecyclerView rvFeaturedProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvFeaturedProduct == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAllProduct;
      TextView tvAllProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvAllProduct == null) {
        break missingId;
      }

      id = R.id.tvCategories;
      TextView tvCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvCategories == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvFoundproduct;
      TextView tvFoundproduct = ViewBindings.findChildViewById(rootView, id);
      if (tvFoundproduct == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tvmess;
      TextView tvmess = ViewBindings.findChildViewById(rootView, id);
      if (tvmess == null) {
        break missingId;
      }

      id = R.id.tvshowmore;
      TextView tvshowmore = ViewBindings.findChildViewById(rootView, id);
      if (tvshowmore == null) {
        break missingId;
      }

      id = R.id.vieww;
      // Typed as View, so any view class under R.id.vieww satisfies this lookup.
      View vieww = ViewBindings.findChildViewById(rootView, id);
      if (vieww == null) {
        break missingId;
      }

      // The argument order must follow the constructor's. Several parameters share a type, so a
      // swap would compile and bind views to the wrong fields.
      return new FragProductBinding((ConstraintLayout) rootView, card, clToolbar, clcart, icBack,
          ivCart, ivFilter, ivProductBanner, rlCount, rvAllCategories, rvFeaturedProduct,
          scrollView, tvAllProduct, tvCategories, tvCount, tvFoundproduct, tvProduct, tvmess,
          tvshowmore, vieww);
    }
    // Example: if tvshowmore is absent, every earlier lookup passes and id is R.id.tvshowmore at
    // the break, so the message ends with a name of the form package:id/tvshowmore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
