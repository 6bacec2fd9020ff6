/*
 * Holds typed references to the views of the act_product_details layout, so screen code can use
 * them without looking them up. inflate builds the layout and hands its root to bind. bind finds
 * each required view below the root in a fixed order and, at the first one missing, throws a
 * NullPointerException that names that view's resource. The root itself must be a LinearLayout.
 */
package com.pelvaza.grillaccessories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelvaza.grillaccessories.R;

public final class ActProductDetailsBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is held privately, so callers reach it through the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAddtoCard;

  @NonNull
  public final AppCompatButton btnFeedback;

  @NonNull
  public final AppCompatButton btnMore;

  @NonNull
  public final RelativeLayout clcart;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RatingBar ivratting;

  @NonNull
  public final RecyclerView rvAllCategories;

  @NonNull
  public final RecyclerView rvDescription;

  @NonNull
  public final RecyclerView rvFeaturedProduct;

  @NonNull
  public final RecyclerView rvReview;

  @NonNull
  public final RecyclerView rvVariant;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvOutStock;

  @NonNull
  public final TextView tvProductDesc;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvRatting;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvTestimonials;

  @NonNull
  public final ViewPager viewPager;

  /**
   * vieww is typed as plain View, so a view of any class that carries that id satisfies it.
   */
  @NonNull
  public final View vieww;

  private ActProductDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAddtoCard, @NonNull AppCompatButton btnFeedback,
      @NonNull AppCompatButton btnMore, @NonNull RelativeLayout clcart,
      @NonNull LinearLayout indicatorContainer, @NonNull ImageView ivBack,
      @NonNull RatingBar ivratting, @NonNull RecyclerView rvAllCategories,
      @NonNull RecyclerView rvDescription, @NonNull RecyclerView rvFeaturedProduct,
      @NonNull RecyclerView rvReview, @NonNull RecyclerView rvVariant,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvCount, @NonNull TextView tvCurrency,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvOutStock,
      @NonNull TextView tvProductDesc, @NonNull TextView tvProductName,
      @NonNull TextView tvProductPrice, @NonNull TextView tvRatting, @NonNull TextView tvReturn,
      @NonNull TextView tvTestimonials, @NonNull ViewPager viewPager, @NonNull View vieww) {
    this.rootView = rootView;
    this.btnAddtoCard = btnAddtoCard;
    this.btnFeedback = btnFeedback;
    this.btnMore = btnMore;
    this.clcart = clcart;
    this.indicatorContainer = indicatorContainer;
    this.ivBack = ivBack;
    this.ivratting = ivratting;
    this.rvAllCategories = rvAllCategories;
    this.rvDescription = rvDescription;
    this.rvFeaturedProduct = rvFeaturedProduct;
    this.rvReview = rvReview;
    this.rvVariant = rvVariant;
    this.scrollView = scrollView;
    this.tvCount = tvCount;
    this.tvCurrency = tvCurrency;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvOutStock = tvOutStock;
    this.tvProductDesc = tvProductDesc;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvRatting = tvRatting;
    this.tvReturn = tvReturn;
    this.tvTestimonials = tvTestimonials;
    this.viewPager = viewPager;
    this.vieww = vieww;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout parameters,
    // and attaching is done by hand below, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.act_product_details, parent, false);
    // attachToParent set to true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProductDetailsBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so after a break out of the block below it still names the
    // view that was missing.
    int id;
    // A labelled block: each failed lookup breaks out of it, which skips the constructor call and
    // reaches the throw.
    missingId: {
      id = R.id.btnAddtoCard;
      // findChildViewById is generic, so a view with this id but of another class fails with a
      // ClassCastException at this assignment, not with the NullPointerException below.
      AppCompatButton btnAddtoCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddtoCard == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first missing view. If both btnFeedback and
      // tvOutStock are absent, only btnFeedback is reported.
      id = R.id.btnFeedback;
      AppCompatButton btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      id = R.id.btnMore;
      AppCompatButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.clcart;
      RelativeLayout clcart = ViewBindings.findChildViewById(rootView, id);
      if (clcart == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivratting;
      RatingBar ivratting = ViewBindings.findChildViewById(rootView, id);
      if (ivratting == null) {
        break missingId;
      }

      id = R.id.rvAllCategories;
      RecyclerView rvAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvAllCategories == null) {
        break missingId;
      }

      id = R.id.rvDescription;
      RecyclerView rvDescription = ViewBindings.findChildViewById(rootView, id);
      if (rvDescription == null) {
        break missingId;
      }

      id = R.id.rvFeaturedProduct;
      RecyclerView rvFeaturedProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvFeaturedProduct == null) {
        break missingId;
      }

      id = R.id.rvReview;
      RecyclerView rvReview = ViewBindings.findChildViewById(rootView, id);
      if (rvReview == null) {
        break missingId;
      }

      id = R.id.rvVariant;
      RecyclerView rvVariant = ViewBindings.findChildViewById(rootView, id);
      if (rvVariant == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvOutStock;
      TextView tvOutStock = ViewBindings.findChildViewById(rootView, id);
      if (tvOutStock == null) {
        break missingId;
      }

      id = R.id.tvProductDesc;
      TextView tvProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDesc == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvRatting;
      TextView tvRatting = ViewBindings.findChildViewById(rootView, id);
      if (tvRatting == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tvTestimonials;
      TextView tvTestimonials = ViewBindings.findChildViewById(rootView, id);
      if (tvTestimonials == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vieww;
      View vieww = ViewBindings.findChildViewById(rootView, id);
      if (vieww == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root gives a ClassCastException
      // here, after all the lookups have passed.
      return new ActProductDetailsBinding((LinearLayout) rootView, btnAddtoCard, btnFeedback,
          btnMore, clcart, indicatorContainer, ivBack, ivratting, rvAllCategories, rvDescription,
          rvFeaturedProduct, rvReview, rvVariant, scrollView, tvCount, tvCurrency, tvDiscountPrice,
          tvOutStock, tvProductDesc, tvProductName, tvProductPrice, tvRatting, tvReturn,
          tvTestimonials, viewPager, vieww);
    }
    // getResourceName returns package:type/entry, so a missing tvOutStock reads as "Missing
    // required view with ID: com.pelvaza.grillaccessories:id/tvOutStock".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
