/*
 * Gives typed access to the views of the frag_home layout. inflate builds the hierarchy and hands
 * it to bind, which looks up each required child by its R.id constant before calling the private
 * constructor, and getRoot returns the root ConstraintLayout. Every view reference is final and
 * set once, so an instance describes one inflated hierarchy and cannot be repointed. bind checks
 * the children in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that ID. It returns a binding only after every lookup has
 * succeeded.
 */
package com.pelvaza.grillaccessories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelvaza.grillaccessories.R;

public final class FragHomeBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout and exposed through getRoot; unlike the
   * children it is kept private.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.btn_AllProduct, whose spelling differs from this field name, so search
   * the layout for that ID rather than the field name.
   */
  @NonNull
  public final ImageView btnAllProduct;

  @NonNull
  public final TextView btnSendEmail;

  @NonNull
  public final MaterialCardView cardSubscribe;

  @NonNull
  public final CheckBox chbTermsCondition;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clSendMail;

  @NonNull
  public final ConstraintLayout clSubscribe;

  @NonNull
  public final RelativeLayout clcart;

  @NonNull
  public final AppCompatEditText edNote;

  /**
   * Typed as a plain TextView, so callers get only TextView methods through this reference.
   */
  @NonNull
  public final TextView edSearch;

  @NonNull
  public final ImageView ivBgHome;

  @NonNull
  public final AppCompatImageView ivCart;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivHomeBarbecue;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final RecyclerView rvAllCategories;

  @NonNull
  public final RecyclerView rvCategories;

  /**
   * Bound from R.id.rvFeatured_product, which does not match this field name letter for letter.
   */
  @NonNull
  public final RecyclerView rvFeaturedProduct;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvRatting;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvBrabecue;

  @NonNull
  public final TextView tvBrabecueGrill;

  @NonNull
  public final TextView tvBrabecuee;

  @NonNull
  public final TextView tvBrabecues;

  @NonNull
  public final TextView tvBrabecuess;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescGrill;

  @NonNull
  public final TextView tvDescSuc;

  @NonNull
  public final TextView tvDescs;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGrill;

  @NonNull
  public final TextView tvGrilll;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTestimonials;

  /**
   * Typed only as View, so bind accepts any view class under R.id.vieww, and callers must cast for
   * anything more specific.
   */
  @NonNull
  public final View vieww;

  private FragHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAllProduct,
      @NonNull TextView btnSendEmail, @NonNull MaterialCardView cardSubscribe,
      @NonNull CheckBox chbTermsCondition, @NonNull ConstraintLayout clSearch,
      @NonNull ConstraintLayout clSendMail, @NonNull ConstraintLayout clSubscribe,
      @NonNull RelativeLayout clcart, @NonNull AppCompatEditText edNote, @NonNull TextView edSearch,
      @NonNull ImageView ivBgHome, @NonNull AppCompatImageView ivCart, @NonNull ImageView ivFilter,
      @NonNull ImageView ivHomeBarbecue, @NonNull ImageView ivMenu, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSubscribe, @NonNull RelativeLayout rlCount,
      @NonNull RecyclerView rvAllCategories, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvFeaturedProduct, @NonNull RecyclerView rvProduct,
      @NonNull RecyclerView rvRatting, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout toolbar, @NonNull TextView tvBrabecue,
      @NonNull TextView tvBrabecueGrill, @NonNull TextView tvBrabecuee, @NonNull TextView tvBrabecues,
      @NonNull TextView tvBrabecuess, @NonNull TextView tvCount, @NonNull TextView tvDesc,
      @NonNull TextView tvDescGrill, @NonNull TextView tvDescSuc, @NonNull TextView tvDescs,
      @NonNull TextView tvEmail, @NonNull TextView tvGrill, @NonNull TextView tvGrilll,
      @NonNull TextView tvSubscribe, @NonNull TextView tvTestimonials, @NonNull View vieww) {
    this.rootView = rootView;
    this.btnAllProduct = btnAllProduct;
    this.btnSendEmail = btnSendEmail;
    this.cardSubscribe = cardSubscribe;
    this.chbTermsCondition = chbTermsCondition;
    this.clSearch = clSearch;
    this.clSendMail = clSendMail;
    this.clSubscribe = clSubscribe;
    this.clcart = clcart;
    this.edNote = edNote;
    this.edSearch = edSearch;
    this.ivBgHome = ivBgHome;
    this.ivCart = ivCart;
    this.ivFilter = ivFilter;
    this.ivHomeBarbecue = ivHomeBarbecue;
    this.ivMenu = ivMenu;
    this.ivSearch = ivSearch;
    this.ivSubscribe = ivSubscribe;
    this.rlCount = rlCount;
    this.rvAllCategories = rvAllCategories;
    this.rvCategories = rvCategories;
    this.rvFeaturedProduct = rvFeaturedProduct;
    this.rvProduct = rvProduct;
    this.rvRatting = rvRatting;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvBrabecue = tvBrabecue;
    this.tvBrabecueGrill = tvBrabecueGrill;
    this.tvBrabecuee = tvBrabecuee;
    this.tvBrabecues = tvBrabecues;
    this.tvBrabecuess = tvBrabecuess;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvDescGrill = tvDescGrill;
    this.tvDescSuc = tvDescSuc;
    this.tvDescs = tvDescs;
    this.tvEmail = tvEmail;
    this.tvGrill = tvGrill;
    this.tvGrilll = tvGrilll;
    this.tvSubscribe = tvSubscribe;
    this.tvTestimonials = tvTestimonials;
    this.vieww = vieww;
  }

  /**
   * Returns the very view that was given to bind, so changes made through it show in the live
   * hierarchy. Holding this binding keeps that root and every child referenced here reachable.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not turn
   * the root element's layout_ attributes into layout params, so those attributes are not applied
   * here.
   */
  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when the view will live inside parent, so the root gets layout params built
   * against it. A true attachToParent needs a non-null parent, because addView is then called on
   * it.
   */
  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root itself rather than
    // parent, which is what bind needs; at this step parent only supplies layout params.
    View root = inflater.inflate(R.layout.frag_home, parent, false);
    // Attaching by hand afterwards has the same effect as inflating with attachment, but keeps the
    // inflated view in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy holds the frag_home IDs, not only one just inflated here. The
   * root must be a ConstraintLayout, and that cast runs only after all child lookups pass, so a
   * wrong root type surfaces as a ClassCastException rather than as a missing-ID error.
   */
  @NonNull
  public static FragHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that after any break it still holds the ID whose
    // lookup just failed. The success path returns from inside the block, so falling out of it
    // always leads to the throw below.
    missingId: {
      id = R.id.btn_AllProduct;
      // The lookup's result is assigned to a typed local, so a view found under this ID but of
      // another class fails with a ClassCastException at this assignment instead of breaking out.
      ImageView btnAllProduct = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under rootView carries this ID. The break skips every later
      // lookup, so when several IDs are missing only the first in this order is reported.
      if (btnAllProduct == null) {
        break missingId;
      }

      id = R.id.btnSendEmail;
      TextView btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.cardSubscribe;
      MaterialCardView cardSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (cardSubscribe == null) {
        break missingId;
      }

      id = R.id.chbTermsCondition;
      CheckBox chbTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (chbTermsCondition == null) {
        break missingId;
      }

      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.clSendMail;
      ConstraintLayout clSendMail = ViewBindings.findChildViewById(rootView, id);
      if (clSendMail == null) {
        break missingId;
      }

      id = R.id.clSubscribe;
      ConstraintLayout clSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribe == null) {
        break missingId;
      }

      id = R.id.clcart;
      RelativeLayout clcart = ViewBindings.findChildViewById(rootView, id);
      if (clcart == null) {
        break missingId;
      }

      id = R.id.edNote;
      AppCompatEditText edNote = ViewBindings.findChildViewById(rootView, id);
      if (edNote == null) {
        break missingId;
      }

      id = R.id.edSearch;
      TextView edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.ivBgHome;
      ImageView ivBgHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBgHome == null) {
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

      id = R.id.ivHomeBarbecue;
      ImageView ivHomeBarbecue = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeBarbecue == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSubscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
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

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvFeatured_product;
      RecyclerView rvFeaturedProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvFeaturedProduct == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.rvRatting;
      RecyclerView rvRatting = ViewBindings.findChildViewById(rootView, id);
      if (rvRatting == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBrabecue;
      TextView tvBrabecue = ViewBindings.findChildViewById(rootView, id);
      if (tvBrabecue == null) {
        break missingId;
      }

      id = R.id.tvBrabecueGrill;
      TextView tvBrabecueGrill = ViewBindings.findChildViewById(rootView, id);
      if (tvBrabecueGrill == null) {
        break missingId;
      }

      id = R.id.tvBrabecuee;
      TextView tvBrabecuee = ViewBindings.findChildViewById(rootView, id);
      if (tvBrabecuee == null) {
        break missingId;
      }

      id = R.id.tvBrabecues;
      TextView tvBrabecues = ViewBindings.findChildViewById(rootView, id);
      if (tvBrabecues == null) {
        break missingId;
      }

      id = R.id.tvBrabecuess;
      TextView tvBrabecuess = ViewBindings.findChildViewById(rootView, id);
      if (tvBrabecuess == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDescGrill;
      TextView tvDescGrill = ViewBindings.findChildViewById(rootView, id);
      if (tvDescGrill == null) {
        break missingId;
      }

      id = R.id.tvDescSuc;
      TextView tvDescSuc = ViewBindings.findChildViewById(rootView, id);
      if (tvDescSuc == null) {
        break missingId;
      }

      id = R.id.tvDescs;
      TextView tvDescs = ViewBindings.findChildViewById(rootView, id);
      if (tvDescs == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvGrill;
      TextView tvGrill = ViewBindings.findChildViewById(rootView, id);
      if (tvGrill == null) {
        break missingId;
      }

      id = R.id.tvGrilll;
      TextView tvGrilll = ViewBindings.findChildViewById(rootView, id);
      if (tvGrilll == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tvTestimonials;
      TextView tvTestimonials = ViewBindings.findChildViewById(rootView, id);
      if (tvTestimonials == null) {
        break missingId;
      }

      id = R.id.vieww;
      View vieww = ViewBindings.findChildViewById(rootView, id);
      if (vieww == null) {
        break missingId;
      }

      // Reached only when all 41 lookups returned views. The argument order must match the
      // constructor's parameter order; many parameters share the TextView type, so a swap would
      // still compile and would bind views to the wrong fields.
      return new FragHomeBinding((ConstraintLayout) rootView, btnAllProduct, btnSendEmail,
          cardSubscribe, chbTermsCondition, clSearch, clSendMail, clSubscribe, clcart, edNote,
          edSearch, ivBgHome, ivCart, ivFilter, ivHomeBarbecue, ivMenu, ivSearch, ivSubscribe,
          rlCount, rvAllCategories, rvCategories, rvFeaturedProduct, rvProduct, rvRatting,
          scrollView, toolbar, tvBrabecue, tvBrabecueGrill, tvBrabecuee, tvBrabecues, tvBrabecuess,
          tvCount, tvDesc, tvDescGrill, tvDescSuc, tvDescs, tvEmail, tvGrill, tvGrilll, tvSubscribe,
          tvTestimonials, vieww);
    }
    // Turns the failed ID back into its full resource name for the message. Example: if the layout
    // lacks ivMenu, the earlier lookups pass and id is R.id.ivMenu at the break, so the message
    // ends with a name of the form package:id/ivMenu.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException here reports a layout that lacks a required view; no null reference
    // was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
