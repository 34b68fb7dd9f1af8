/*
 * Connects the detail screen's view fields to views found by id, and later clears them.
 * Construction looks up every view at once and writes it into the activity's fields; unbind must
 * come afterwards and only once. The fields cover the back button, goods image and texts, an
 * hours, minutes and seconds countdown, five helper slots each with an avatar and a container, a
 * helper count, an action button, a list and a title.
 */
package com.zendeza.petmall.Power;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.Custom.MyTextView;
import com.zendeza.petmall.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity so that unbind can reach the same fields it filled.
 */
public class PowerDeatilActivity_ViewBinding implements Unbinder {
  private PowerDeatilActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public PowerDeatilActivity_ViewBinding(PowerDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the view to exist with the given type; the quoted text names the field in
   * the error Butterknife raises when a view is missing or of another type, so one bad id stops
   * binding at that field.
   */
  public PowerDeatilActivity_ViewBinding(PowerDeatilActivity target, View source) {
    this.target = target;

    target.powerDetailBack = Utils.findRequiredViewAsType(source, R.id.powerDetailBack, "field 'powerDetailBack'", ImageView.class);
    target.powerDetailGoodsImg = Utils.findRequiredViewAsType(source, R.id.powerDetailGoodsImg, "field 'powerDetailGoodsImg'", ImageView.class);
    target.powerDetailGoodsName = Utils.findRequiredViewAsType(source, R.id.powerDetailGoodsName, "field 'powerDetailGoodsName'", MyTextView.class);
    target.powerDetailGoodsNum = Utils.findRequiredViewAsType(source, R.id.powerDetailGoodsNum, "field 'powerDetailGoodsNum'", TextView.class);
    target.powerDetailGoodsPowerPrice = Utils.findRequiredViewAsType(source, R.id.powerDetailGoodsPowerPrice, "field 'powerDetailGoodsPowerPrice'", TextView.class);
    target.powerDetailGoodsPrice = Utils.findRequiredViewAsType(source, R.id.powerDetailGoodsPrice, "field 'powerDetailGoodsPrice'", TextView.class);
    target.powerDetailPowerHour = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerHour, "field 'powerDetailPowerHour'", TextView.class);
    target.powerDetailPowerMin = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerMin, "field 'powerDetailPowerMin'", TextView.class);
    target.powerDetailPowerSecond = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerSecond, "field 'powerDetailPowerSecond'", TextView.class);
    // The five helper slots repeat one pattern: a round avatar image followed by the
    // RelativeLayout that contains it.
    target.powerDetailPowerOneImg = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerOneImg, "field 'powerDetailPowerOneImg'", CircleImageView.class);
    target.powerDetailPowerOne = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerOne, "field 'powerDetailPowerOne'", RelativeLayout.class);
    target.powerDetailPowerTwoImg = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerTwoImg, "field 'powerDetailPowerTwoImg'", CircleImageView.class);
    target.powerDetailPowerTwo = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerTwo, "field 'powerDetailPowerTwo'", RelativeLayout.class);
    target.powerDetailPowerThreeImg = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerThreeImg, "field 'powerDetailPowerThreeImg'", CircleImageView.class);
    target.powerDetailPowerThree = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerThree, "field 'powerDetailPowerThree'", RelativeLayout.class);
    target.powerDetailPowerFourImg = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerFourImg, "field 'powerDetailPowerFourImg'", CircleImageView.class);
    target.powerDetailPowerFour = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerFour, "field 'powerDetailPowerFour'", RelativeLayout.class);
    target.powerDetailPowerFiveImg = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerFiveImg, "field 'powerDetailPowerFiveImg'", CircleImageView.class);
    target.powerDetailPowerFive = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerFive, "field 'powerDetailPowerFive'", RelativeLayout.class);
    target.powerDetailPowerNum = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerNum, "field 'powerDetailPowerNum'", TextView.class);
    target.powerDetailPowerBt = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerBt, "field 'powerDetailPowerBt'", TextView.class);
    // Only the RecyclerView is bound here; setting its adapter and layout manager is left to the
    // activity.
    target.powerDetailRecy = Utils.findRequiredViewAsType(source, R.id.powerDetailRecy, "field 'powerDetailRecy'", RecyclerView.class);
    target.powerDetailPowerTypeTitle = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerTypeTitle, "field 'powerDetailPowerTypeTitle'", TextView.class);
    target.powerDetailPowerNumLine = Utils.findRequiredViewAsType(source, R.id.powerDetailPowerNumLine, "field 'powerDetailPowerNumLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PowerDeatilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be released even while the activity object
    // remains; after this, any use of these fields by the activity sees null.
    target.powerDetailBack = null;
    target.powerDetailGoodsImg = null;
    target.powerDetailGoodsName = null;
    target.powerDetailGoodsNum = null;
    target.powerDetailGoodsPowerPrice = null;
    target.powerDetailGoodsPrice = null;
    target.powerDetailPowerHour = null;
    target.powerDetailPowerMin = null;
    target.powerDetailPowerSecond = null;
    target.powerDetailPowerOneImg = null;
    target.powerDetailPowerOne = null;
    target.powerDetailPowerTwoImg = null;
    target.powerDetailPowerTwo = null;
    target.powerDetailPowerThreeImg = null;
    target.powerDetailPowerThree = null;
    target.powerDetailPowerFourImg = null;
    target.powerDetailPowerFour = null;
    target.powerDetailPowerFiveImg = null;
    target.powerDetailPowerFive = null;
    target.powerDetailPowerNum = null;
    target.powerDetailPowerBt = null;
    target.powerDetailRecy = null;
    target.powerDetailPowerTypeTitle = null;
    target.powerDetailPowerNumLine = null;
  }
}
