/*
 * Gives typed access to the views of the frag_setting layout. Either inflate overload inflates the
 * layout and passes its root to bind. bind looks up the 18 child views by ID in field order and
 * builds the object only when every lookup succeeds. The first ID that finds no view ends the
 * lookups and is named in a NullPointerException. Each field keeps the view found at bind time.
 */
package com.pelvaza.grillaccessories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pelvaza.grillaccessories.R;

/**
 * Holds one reference for each view with an ID in frag_setting.
 */
public final class FragSettingBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a root of any other class fails there
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEditProfile;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout clAddress;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ConstraintLayout clLoyality;

  @NonNull
  public final ConstraintLayout clMyLogin;

  @NonNull
  public final ConstraintLayout clMyLogout;

  @NonNull
  public final ConstraintLayout clMyReturn;

  @NonNull
  public final ConstraintLayout clPassword;

  /**
   * findChildViewById returns its generic type unchecked, so a view of another class under
   * R.id.clcart fails in bind with a ClassCastException, not the missing-ID exception.
   */
  @NonNull
  public final RelativeLayout clcart;

  @NonNull
  public final ConstraintLayout cleditprofile;

  @NonNull
  public final AppCompatImageView ivCart;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which passes only views it has checked for null.
   */
  private FragSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEditProfile,
      @NonNull MaterialCardView card, @NonNull ConstraintLayout clAddress,
      @NonNull ConstraintLayout clHistory, @NonNull ConstraintLayout clLoyality,
      @NonNull ConstraintLayout clMyLogin, @NonNull ConstraintLayout clMyLogout,
      @NonNull ConstraintLayout clMyReturn, @NonNull ConstraintLayout clPassword,
      @NonNull RelativeLayout clcart, @NonNull ConstraintLayout cleditprofile,
      @NonNull AppCompatImageView ivCart, @NonNull ImageView ivMenu, @NonNull ImageView ivUserImage,
      @NonNull RelativeLayout rlCount, @NonNull TextView tvCount, @NonNull TextView tvUserEmail,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.card = card;
    this.clAddress = clAddress;
    this.clHistory = clHistory;
    this.clLoyality = clLoyality;
    this.clMyLogin = clMyLogin;
    this.clMyLogout = clMyLogout;
    this.clMyReturn = clMyReturn;
    this.clPassword = clPassword;
    this.clcart = clcart;
    this.cleditprofile = cleditprofile;
    this.ivCart = ivCart;
    this.ivMenu = ivMenu;
    this.ivUserImage = ivUserImage;
    this.rlCount = rlCount;
    this.tvCount = tvCount;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the same root on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout parameters from the root's layout_ attributes.
   */
  @NonNull
  public static FragSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, or parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, and the root
    // is the view bind needs; any attaching is done by hand next.
    View root = inflater.inflate(R.layout.frag_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true the root is already in the parent here, so a missing view throws
    // after the parent has gained the child.
    return bind(root);
  }

  /**
   * Inflates nothing: it works on any view whose subtree holds all 18 IDs.
   */
  @NonNull
  public static FragSettingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that found no view.
    int id;
    // Each failed lookup breaks out of this labeled block to the exception code below; only a pass
    // with no missing view reaches the return inside it.
    missingId: {
      id = R.id.btnEditProfile;
      // With two views missing, only the first in this order is named.
      Button btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.clAddress;
      ConstraintLayout clAddress = ViewBindings.findChildViewById(rootView, id);
      if (clAddress == null) {
        break missingId;
      }

      id = R.id.clHistory;
      ConstraintLayout clHistory = ViewBindings.findChildViewById(rootView, id);
      if (clHistory == null) {
        break missingId;
      }

      id = R.id.clLoyality;
      ConstraintLayout clLoyality = ViewBindings.findChildViewById(rootView, id);
      if (clLoyality == null) {
        break missingId;
      }

      id = R.id.clMyLogin;
      ConstraintLayout clMyLogin = ViewBindings.findChildViewById(rootView, id);
      if (clMyLogin == null) {
        break missingId;
      }

      id = R.id.clMyLogout;
      ConstraintLayout clMyLogout = ViewBindings.findChildViewById(rootView, id);
      if (clMyLogout == null) {
        break missingId;
      }

      id = R.id.clMyReturn;
      ConstraintLayout clMyReturn = ViewBindings.findChildViewById(rootView, id);
      if (clMyReturn == null) {
        break missingId;
      }

      id = R.id.clPassword;
      ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.clcart;
      RelativeLayout clcart = ViewBindings.findChildViewById(rootView, id);
      if (clcart == null) {
        break missingId;
      }

      id = R.id.cleditprofile;
      ConstraintLayout cleditprofile = ViewBindings.findChildViewById(rootView, id);
      if (cleditprofile == null) {
        break missingId;
      }

      id = R.id.ivCart;
      AppCompatImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      ImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.rlCount;
      RelativeLayout rlCount = ViewBindings.findChildViewById(rootView, id);
      if (rlCount == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new FragSettingBinding((ConstraintLayout) rootView, btnEditProfile, card, clAddress,
          clHistory, clLoyality, clMyLogin, clMyLogout, clMyReturn, clPassword, clcart,
          cleditprofile, ivCart, ivMenu, ivUserImage, rlCount, tvCount, tvUserEmail, tvUserName);
    }
    // getResourceName gives the package:type/entry form, so a missing tvCount is named as
    // id/tvCount after its package.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that name, which tells which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
