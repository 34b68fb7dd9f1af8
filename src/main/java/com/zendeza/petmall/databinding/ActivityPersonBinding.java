/*
 * Holds typed references to the required child views of one inflated activity_person tree, whose
 * root is a RelativeLayout. Both inflate overloads inflate the layout and pass its root to bind.
 * bind resolves each child by resource id, in the ASCII order of the field names, and passes them
 * all to the private constructor. A lookup that returns null makes bind throw before any instance
 * exists, so every public field of a constructed binding is set. Apart from the library view
 * classes it imports, this class only stores references and sets no listeners, adapters or text.
 */
package com.zendeza.petmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendeza.petmall.Custom.NumImageView;
import com.zendeza.petmall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPersonBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it as a RelativeLayout, unlike the
   * LinearLayout roots of the other bindings.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout personAddressManager;

  @NonNull
  public final LinearLayout personAddressPintuan;

  @NonNull
  public final LinearLayout personAddressPower;

  @NonNull
  public final TextView personAllOrder;

  @NonNull
  public final TextView personColletNum;

  @NonNull
  public final TextView personDiscountsNum;

  @NonNull
  public final LinearLayout personEva;

  /**
   * Typed as NumImageView from com.zendeza.petmall.Custom, as are personObligationImg,
   * personReceivingImg, personReturnImg and personTakeImg. bind's assignment throws
   * ClassCastException if the view under the matching id is of another class.
   */
  @NonNull
  public final NumImageView personEvaImg;

  @NonNull
  public final LinearLayout personIder;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library; bind requires
   * R.id.personImg to resolve to that class.
   */
  @NonNull
  public final CircleImageView personImg;

  @NonNull
  public final LinearLayout personLineCollet;

  @NonNull
  public final LinearLayout personLineDiscounts;

  @NonNull
  public final LinearLayout personLineRecord;

  @NonNull
  public final LinearLayout personLinebalance;

  @NonNull
  public final LinearLayout personLogout;

  @NonNull
  public final ImageView personMember;

  @NonNull
  public final TextView personName;

  @NonNull
  public final LinearLayout personObligation;

  @NonNull
  public final NumImageView personObligationImg;

  @NonNull
  public final TextView personPhone;

  @NonNull
  public final LinearLayout personReceiving;

  @NonNull
  public final NumImageView personReceivingImg;

  @NonNull
  public final TextView personRecordNum;

  /**
   * A RecyclerView held as found; adapter and layout manager setup is left to code outside this
   * class.
   */
  @NonNull
  public final RecyclerView personRecy;

  @NonNull
  public final LinearLayout personReturn;

  @NonNull
  public final NumImageView personReturnImg;

  /**
   * The NestedScrollView found under R.id.personScollview; the binding keeps no scroll state.
   */
  @NonNull
  public final NestedScrollView personScollview;

  @NonNull
  public final LinearLayout personServer;

  @NonNull
  public final ImageView personSet;

  @NonNull
  public final NumImageView personTakeImg;

  @NonNull
  public final LinearLayout personYinsi;

  @NonNull
  public final LinearLayout personYonhu;

  @NonNull
  public final TextView personbalance;

  @NonNull
  public final LinearLayout persongTake;

  /**
   * Only bind calls this, once every lookup has succeeded, and it stores each argument unchanged
   * without checks.
   */
  private ActivityPersonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout personAddressManager, @NonNull LinearLayout personAddressPintuan,
      @NonNull LinearLayout personAddressPower, @NonNull TextView personAllOrder,
      @NonNull TextView personColletNum, @NonNull TextView personDiscountsNum,
      @NonNull LinearLayout personEva, @NonNull NumImageView personEvaImg,
      @NonNull LinearLayout personIder, @NonNull CircleImageView personImg,
      @NonNull LinearLayout personLineCollet, @NonNull LinearLayout personLineDiscounts,
      @NonNull LinearLayout personLineRecord, @NonNull LinearLayout personLinebalance,
      @NonNull LinearLayout personLogout, @NonNull ImageView personMember,
      @NonNull TextView personName, @NonNull LinearLayout personObligation,
      @NonNull NumImageView personObligationImg, @NonNull TextView personPhone,
      @NonNull LinearLayout personReceiving, @NonNull NumImageView personReceivingImg,
      @NonNull TextView personRecordNum, @NonNull RecyclerView personRecy,
      @NonNull LinearLayout personReturn, @NonNull NumImageView personReturnImg,
      @NonNull NestedScrollView personScollview, @NonNull LinearLayout personServer,
      @NonNull ImageView personSet, @NonNull NumImageView personTakeImg,
      @NonNull LinearLayout personYinsi, @NonNull LinearLayout personYonhu,
      @NonNull TextView personbalance, @NonNull LinearLayout persongTake) {
    this.rootView = rootView;
    this.personAddressManager = personAddressManager;
    this.personAddressPintuan = personAddressPintuan;
    this.personAddressPower = personAddressPower;
    this.personAllOrder = personAllOrder;
    this.personColletNum = personColletNum;
    this.personDiscountsNum = personDiscountsNum;
    this.personEva = personEva;
    this.personEvaImg = personEvaImg;
    this.personIder = personIder;
    this.personImg = personImg;
    this.personLineCollet = personLineCollet;
    this.personLineDiscounts = personLineDiscounts;
    this.personLineRecord = personLineRecord;
    this.personLinebalance = personLinebalance;
    this.personLogout = personLogout;
    this.personMember = personMember;
    this.personName = personName;
    this.personObligation = personObligation;
    this.personObligationImg = personObligationImg;
    this.personPhone = personPhone;
    this.personReceiving = personReceiving;
    this.personReceivingImg = personReceivingImg;
    this.personRecordNum = personRecordNum;
    this.personRecy = personRecy;
    this.personReturn = personReturn;
    this.personReturnImg = personReturnImg;
    this.personScollview = personScollview;
    this.personServer = personServer;
    this.personSet = personSet;
    this.personTakeImg = personTakeImg;
    this.personYinsi = personYinsi;
    this.personYonhu = personYonhu;
    this.personbalance = personbalance;
    this.persongTake = persongTake;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, which with inflate is the freshly inflated layout
    // root.
    return rootView;
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must place the returned root into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate(..., true) would return the
    // parent instead of the layout root that bind needs. The parent here serves only to build the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_person, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    // Because bind follows addView, a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonBinding bind(@NonNull View rootView) {
    // A missing view is reported by the name of its field.
    String missingId;
    // Each lookup first records its field name in missingId and then breaks out of this labeled
    // block on null. That skips every later lookup and the constructor, and leaves missingId for
    // the throw below.
    missingId: {
      // missingId names the field, not the resource id; here both happen to be spelled the same.
      missingId = "personAddressManager";
      LinearLayout personAddressManager = rootView.findViewById(R.id.personAddressManager);
      if (personAddressManager == null) {
        break missingId;
      }

      missingId = "personAddressPintuan";
      LinearLayout personAddressPintuan = rootView.findViewById(R.id.personAddressPintuan);
      if (personAddressPintuan == null) {
        break missingId;
      }

      missingId = "personAddressPower";
      LinearLayout personAddressPower = rootView.findViewById(R.id.personAddressPower);
      if (personAddressPower == null) {
        break missingId;
      }

      missingId = "personAllOrder";
      TextView personAllOrder = rootView.findViewById(R.id.personAllOrder);
      if (personAllOrder == null) {
        break missingId;
      }

      missingId = "personColletNum";
      TextView personColletNum = rootView.findViewById(R.id.personColletNum);
      if (personColletNum == null) {
        break missingId;
      }

      missingId = "personDiscountsNum";
      TextView personDiscountsNum = rootView.findViewById(R.id.personDiscountsNum);
      if (personDiscountsNum == null) {
        break missingId;
      }

      missingId = "personEva";
      LinearLayout personEva = rootView.findViewById(R.id.personEva);
      if (personEva == null) {
        break missingId;
      }

      // findViewById is generic, so the checked cast happens at this assignment and fails at once
      // if the view is not a NumImageView.
      missingId = "personEvaImg";
      NumImageView personEvaImg = rootView.findViewById(R.id.personEvaImg);
      if (personEvaImg == null) {
        break missingId;
      }

      missingId = "personIder";
      LinearLayout personIder = rootView.findViewById(R.id.personIder);
      if (personIder == null) {
        break missingId;
      }

      missingId = "personImg";
      CircleImageView personImg = rootView.findViewById(R.id.personImg);
      if (personImg == null) {
        break missingId;
      }

      missingId = "personLineCollet";
      LinearLayout personLineCollet = rootView.findViewById(R.id.personLineCollet);
      if (personLineCollet == null) {
        break missingId;
      }

      missingId = "personLineDiscounts";
      LinearLayout personLineDiscounts = rootView.findViewById(R.id.personLineDiscounts);
      if (personLineDiscounts == null) {
        break missingId;
      }

      missingId = "personLineRecord";
      LinearLayout personLineRecord = rootView.findViewById(R.id.personLineRecord);
      if (personLineRecord == null) {
        break missingId;
      }

      missingId = "personLinebalance";
      LinearLayout personLinebalance = rootView.findViewById(R.id.personLinebalance);
      if (personLinebalance == null) {
        break missingId;
      }

      missingId = "personLogout";
      LinearLayout personLogout = rootView.findViewById(R.id.personLogout);
      if (personLogout == null) {
        break missingId;
      }

      missingId = "personMember";
      ImageView personMember = rootView.findViewById(R.id.personMember);
      if (personMember == null) {
        break missingId;
      }

      missingId = "personName";
      TextView personName = rootView.findViewById(R.id.personName);
      if (personName == null) {
        break missingId;
      }

      missingId = "personObligation";
      LinearLayout personObligation = rootView.findViewById(R.id.personObligation);
      if (personObligation == null) {
        break missingId;
      }

      missingId = "personObligationImg";
      NumImageView personObligationImg = rootView.findViewById(R.id.personObligationImg);
      if (personObligationImg == null) {
        break missingId;
      }

      missingId = "personPhone";
      TextView personPhone = rootView.findViewById(R.id.personPhone);
      if (personPhone == null) {
        break missingId;
      }

      missingId = "personReceiving";
      LinearLayout personReceiving = rootView.findViewById(R.id.personReceiving);
      if (personReceiving == null) {
        break missingId;
      }

      missingId = "personReceivingImg";
      NumImageView personReceivingImg = rootView.findViewById(R.id.personReceivingImg);
      if (personReceivingImg == null) {
        break missingId;
      }

      missingId = "personRecordNum";
      TextView personRecordNum = rootView.findViewById(R.id.personRecordNum);
      if (personRecordNum == null) {
        break missingId;
      }

      missingId = "personRecy";
      RecyclerView personRecy = rootView.findViewById(R.id.personRecy);
      if (personRecy == null) {
        break missingId;
      }

      missingId = "personReturn";
      LinearLayout personReturn = rootView.findViewById(R.id.personReturn);
      if (personReturn == null) {
        break missingId;
      }

      missingId = "personReturnImg";
      NumImageView personReturnImg = rootView.findViewById(R.id.personReturnImg);
      if (personReturnImg == null) {
        break missingId;
      }

      missingId = "personScollview";
      NestedScrollView personScollview = rootView.findViewById(R.id.personScollview);
      if (personScollview == null) {
        break missingId;
      }

      missingId = "personServer";
      LinearLayout personServer = rootView.findViewById(R.id.personServer);
      if (personServer == null) {
        break missingId;
      }

      missingId = "personSet";
      ImageView personSet = rootView.findViewById(R.id.personSet);
      if (personSet == null) {
        break missingId;
      }

      missingId = "personTakeImg";
      NumImageView personTakeImg = rootView.findViewById(R.id.personTakeImg);
      if (personTakeImg == null) {
        break missingId;
      }

      missingId = "personYinsi";
      LinearLayout personYinsi = rootView.findViewById(R.id.personYinsi);
      if (personYinsi == null) {
        break missingId;
      }

      missingId = "personYonhu";
      LinearLayout personYonhu = rootView.findViewById(R.id.personYonhu);
      if (personYonhu == null) {
        break missingId;
      }

      // personbalance and persongTake come last because lowercase letters sort after uppercase in
      // ASCII; for example personbalance follows personYonhu.
      missingId = "personbalance";
      TextView personbalance = rootView.findViewById(R.id.personbalance);
      if (personbalance == null) {
        break missingId;
      }

      missingId = "persongTake";
      LinearLayout persongTake = rootView.findViewById(R.id.persongTake);
      if (persongTake == null) {
        break missingId;
      }

      // Runs only when all lookups returned non-null; the cast throws ClassCastException if the
      // root given to bind is not a RelativeLayout.
      return new ActivityPersonBinding((RelativeLayout) rootView, personAddressManager,
          personAddressPintuan, personAddressPower, personAllOrder, personColletNum,
          personDiscountsNum, personEva, personEvaImg, personIder, personImg, personLineCollet,
          personLineDiscounts, personLineRecord, personLinebalance, personLogout, personMember,
          personName, personObligation, personObligationImg, personPhone, personReceiving,
          personReceivingImg, personRecordNum, personRecy, personReturn, personReturnImg,
          personScollview, personServer, personSet, personTakeImg, personYinsi, personYonhu,
          personbalance, persongTake);
    }
    // Names only the first missing view in lookup order. If both R.id.personEva and R.id.personSet
    // are absent, the message ends in personEva.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
