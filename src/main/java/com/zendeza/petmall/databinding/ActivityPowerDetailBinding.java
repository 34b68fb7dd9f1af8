/*
 * Turns the activity_power_detail layout into an object with one typed, final field per required
 * child view, beside the root LinearLayout. The children are two ImageViews, a MyTextView, nine
 * TextViews, five RelativeLayout/CircleImageView pairs, a LinearLayout and a RecyclerView. Callers
 * use inflate, which inflates the layout and delegates to bind, or call bind directly on a view
 * tree they already hold. bind resolves all twenty-four IDs in a fixed order and builds the object
 * only when every one is found, so code using the fields needs no null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendeza.petmall.Custom.MyTextView;
import com.zendeza.petmall.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPowerDetailBinding implements ViewBinding {
    /**
     * Root of the tree; bind gets it by casting the view it was given, so it is the same object as
     * that argument.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView powerDetailBack;

    @NonNull
    public final ImageView powerDetailGoodsImg;

    /**
     * Declared as MyTextView rather than TextView, so the lookup for this ID must return that
     * subclass; a plain TextView under this ID fails the assignment in bind with
     * ClassCastException instead of reaching the break.
     */
    @NonNull
    public final MyTextView powerDetailGoodsName;

    @NonNull
    public final TextView powerDetailGoodsNum;

    @NonNull
    public final TextView powerDetailGoodsPowerPrice;

    @NonNull
    public final TextView powerDetailGoodsPrice;

    @NonNull
    public final TextView powerDetailPowerBt;

    /**
     * powerDetailPowerFive and the other RelativeLayout fields named One to Five each pair with a
     * CircleImageView field of the same name plus Img, and bind looks up each container just
     * before its image.
     */
    @NonNull
    public final RelativeLayout powerDetailPowerFive;

    @NonNull
    public final CircleImageView powerDetailPowerFiveImg;

    @NonNull
    public final RelativeLayout powerDetailPowerFour;

    @NonNull
    public final CircleImageView powerDetailPowerFourImg;

    /**
     * powerDetailPowerHour, powerDetailPowerMin and powerDetailPowerSecond are three separate
     * TextViews; this class sets no text on them or on any other field.
     */
    @NonNull
    public final TextView powerDetailPowerHour;

    @NonNull
    public final TextView powerDetailPowerMin;

    @NonNull
    public final TextView powerDetailPowerNum;

    @NonNull
    public final LinearLayout powerDetailPowerNumLine;

    @NonNull
    public final RelativeLayout powerDetailPowerOne;

    @NonNull
    public final CircleImageView powerDetailPowerOneImg;

    @NonNull
    public final TextView powerDetailPowerSecond;

    @NonNull
    public final RelativeLayout powerDetailPowerThree;

    @NonNull
    public final CircleImageView powerDetailPowerThreeImg;

    @NonNull
    public final RelativeLayout powerDetailPowerTwo;

    @NonNull
    public final CircleImageView powerDetailPowerTwoImg;

    @NonNull
    public final TextView powerDetailPowerTypeTitle;

    /**
     * Only located here; no adapter or layout manager is attached, and a RecyclerView lays out no
     * items until it has both.
     */
    @NonNull
    public final RecyclerView powerDetailRecy;

    /**
     * Private, so instances come only from bind. Arguments must follow the parameter order,
     * because swapping two views of the same type, such as two TextViews, would still compile and
     * wire the wrong fields.
     */
    private ActivityPowerDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView powerDetailBack, @NonNull ImageView powerDetailGoodsImg,
            @NonNull MyTextView powerDetailGoodsName, @NonNull TextView powerDetailGoodsNum,
            @NonNull TextView powerDetailGoodsPowerPrice, @NonNull TextView powerDetailGoodsPrice,
            @NonNull TextView powerDetailPowerBt, @NonNull RelativeLayout powerDetailPowerFive,
            @NonNull CircleImageView powerDetailPowerFiveImg,
            @NonNull RelativeLayout powerDetailPowerFour,
            @NonNull CircleImageView powerDetailPowerFourImg,
            @NonNull TextView powerDetailPowerHour, @NonNull TextView powerDetailPowerMin,
            @NonNull TextView powerDetailPowerNum, @NonNull LinearLayout powerDetailPowerNumLine,
            @NonNull RelativeLayout powerDetailPowerOne,
            @NonNull CircleImageView powerDetailPowerOneImg,
            @NonNull TextView powerDetailPowerSecond, @NonNull RelativeLayout powerDetailPowerThree,
            @NonNull CircleImageView powerDetailPowerThreeImg,
            @NonNull RelativeLayout powerDetailPowerTwo,
            @NonNull CircleImageView powerDetailPowerTwoImg,
            @NonNull TextView powerDetailPowerTypeTitle, @NonNull RecyclerView powerDetailRecy) {
        this.rootView = rootView;
        this.powerDetailBack = powerDetailBack;
        this.powerDetailGoodsImg = powerDetailGoodsImg;
        this.powerDetailGoodsName = powerDetailGoodsName;
        this.powerDetailGoodsNum = powerDetailGoodsNum;
        this.powerDetailGoodsPowerPrice = powerDetailGoodsPowerPrice;
        this.powerDetailGoodsPrice = powerDetailGoodsPrice;
        this.powerDetailPowerBt = powerDetailPowerBt;
        this.powerDetailPowerFive = powerDetailPowerFive;
        this.powerDetailPowerFiveImg = powerDetailPowerFiveImg;
        this.powerDetailPowerFour = powerDetailPowerFour;
        this.powerDetailPowerFourImg = powerDetailPowerFourImg;
        this.powerDetailPowerHour = powerDetailPowerHour;
        this.powerDetailPowerMin = powerDetailPowerMin;
        this.powerDetailPowerNum = powerDetailPowerNum;
        this.powerDetailPowerNumLine = powerDetailPowerNumLine;
        this.powerDetailPowerOne = powerDetailPowerOne;
        this.powerDetailPowerOneImg = powerDetailPowerOneImg;
        this.powerDetailPowerSecond = powerDetailPowerSecond;
        this.powerDetailPowerThree = powerDetailPowerThree;
        this.powerDetailPowerThreeImg = powerDetailPowerThreeImg;
        this.powerDetailPowerTwo = powerDetailPowerTwo;
        this.powerDetailPowerTwoImg = powerDetailPowerTwoImg;
        this.powerDetailPowerTypeTitle = powerDetailPowerTypeTitle;
        this.powerDetailRecy = powerDetailRecy;
    }

    /**
     * Returns the same LinearLayout that bind received, typed more narrowly than the View that
     * ViewBinding declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a parent and is not attached, so the
     * caller must place getRoot() itself.
     */
    @NonNull
    public static ActivityPowerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPowerDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so the root's layout params come from it;
        // attaching is left to the explicit step below.
        View root = inflater.inflate(R.layout.activity_power_detail, parent, false);
        // Attaching happens only after inflation, so a true flag with a null parent throws
        // NullPointerException here before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPowerDetailBinding bind(@NonNull View rootView) {
        // missingId holds the ID name of the lookup in progress, so a break out of the labelled
        // block carries the name of the first view not found.
        String missingId;
        missingId: {
            // Lookups run in this fixed order and stop at the first failure. For example, if
            // powerDetailGoodsNum and powerDetailRecy are both absent, the exception names only
            // powerDetailGoodsNum, the fourth lookup.
            missingId = "powerDetailBack";
            // findViewById searches rootView and its descendants and returns one match, so if an
            // ID appears more than once only one of those views is bound.
            ImageView powerDetailBack = rootView.findViewById(R.id.powerDetailBack);
            if (powerDetailBack == null) {
                break missingId;
            }

            missingId = "powerDetailGoodsImg";
            ImageView powerDetailGoodsImg = rootView.findViewById(R.id.powerDetailGoodsImg);
            if (powerDetailGoodsImg == null) {
                break missingId;
            }

            missingId = "powerDetailGoodsName";
            MyTextView powerDetailGoodsName = rootView.findViewById(R.id.powerDetailGoodsName);
            if (powerDetailGoodsName == null) {
                break missingId;
            }

            missingId = "powerDetailGoodsNum";
            TextView powerDetailGoodsNum = rootView.findViewById(R.id.powerDetailGoodsNum);
            if (powerDetailGoodsNum == null) {
                break missingId;
            }

            missingId = "powerDetailGoodsPowerPrice";
            TextView powerDetailGoodsPowerPrice = rootView.findViewById(R.id.powerDetailGoodsPowerPrice);
            if (powerDetailGoodsPowerPrice == null) {
                break missingId;
            }

            missingId = "powerDetailGoodsPrice";
            TextView powerDetailGoodsPrice = rootView.findViewById(R.id.powerDetailGoodsPrice);
            if (powerDetailGoodsPrice == null) {
                break missingId;
            }

            missingId = "powerDetailPowerBt";
            TextView powerDetailPowerBt = rootView.findViewById(R.id.powerDetailPowerBt);
            if (powerDetailPowerBt == null) {
                break missingId;
            }

            missingId = "powerDetailPowerFive";
            RelativeLayout powerDetailPowerFive = rootView.findViewById(R.id.powerDetailPowerFive);
            if (powerDetailPowerFive == null) {
                break missingId;
            }

            missingId = "powerDetailPowerFiveImg";
            CircleImageView powerDetailPowerFiveImg = rootView.findViewById(R.id.powerDetailPowerFiveImg);
            if (powerDetailPowerFiveImg == null) {
                break missingId;
            }

            missingId = "powerDetailPowerFour";
            RelativeLayout powerDetailPowerFour = rootView.findViewById(R.id.powerDetailPowerFour);
            if (powerDetailPowerFour == null) {
                break missingId;
            }

            missingId = "powerDetailPowerFourImg";
            CircleImageView powerDetailPowerFourImg = rootView.findViewById(R.id.powerDetailPowerFourImg);
            if (powerDetailPowerFourImg == null) {
                break missingId;
            }

            missingId = "powerDetailPowerHour";
            TextView powerDetailPowerHour = rootView.findViewById(R.id.powerDetailPowerHour);
            if (powerDetailPowerHour == null) {
                break missingId;
            }

            missingId = "powerDetailPowerMin";
            TextView powerDetailPowerMin = rootView.findViewById(R.id.powerDetailPowerMin);
            if (powerDetailPowerMin == null) {
                break missingId;
            }

            missingId = "powerDetailPowerNum";
            TextView powerDetailPowerNum = rootView.findViewById(R.id.powerDetailPowerNum);
            if (powerDetailPowerNum == null) {
                break missingId;
            }

            // Typed as LinearLayout; a view of another class under this ID fails at this
            // assignment with ClassCastException rather than at the null check.
            missingId = "powerDetailPowerNumLine";
            LinearLayout powerDetailPowerNumLine = rootView.findViewById(R.id.powerDetailPowerNumLine);
            if (powerDetailPowerNumLine == null) {
                break missingId;
            }

            missingId = "powerDetailPowerOne";
            RelativeLayout powerDetailPowerOne = rootView.findViewById(R.id.powerDetailPowerOne);
            if (powerDetailPowerOne == null) {
                break missingId;
            }

            missingId = "powerDetailPowerOneImg";
            CircleImageView powerDetailPowerOneImg = rootView.findViewById(R.id.powerDetailPowerOneImg);
            if (powerDetailPowerOneImg == null) {
                break missingId;
            }

            missingId = "powerDetailPowerSecond";
            TextView powerDetailPowerSecond = rootView.findViewById(R.id.powerDetailPowerSecond);
            if (powerDetailPowerSecond == null) {
                break missingId;
            }

            missingId = "powerDetailPowerThree";
            RelativeLayout powerDetailPowerThree = rootView.findViewById(R.id.powerDetailPowerThree);
            if (powerDetailPowerThree == null) {
                break missingId;
            }

            missingId = "powerDetailPowerThreeImg";
            CircleImageView powerDetailPowerThreeImg = rootView.findViewById(R.id.powerDetailPowerThreeImg);
            if (powerDetailPowerThreeImg == null) {
                break missingId;
            }

            missingId = "powerDetailPowerTwo";
            RelativeLayout powerDetailPowerTwo = rootView.findViewById(R.id.powerDetailPowerTwo);
            if (powerDetailPowerTwo == null) {
                break missingId;
            }

            missingId = "powerDetailPowerTwoImg";
            CircleImageView powerDetailPowerTwoImg = rootView.findViewById(R.id.powerDetailPowerTwoImg);
            if (powerDetailPowerTwoImg == null) {
                break missingId;
            }

            missingId = "powerDetailPowerTypeTitle";
            TextView powerDetailPowerTypeTitle = rootView.findViewById(R.id.powerDetailPowerTypeTitle);
            if (powerDetailPowerTypeTitle == null) {
                break missingId;
            }

            missingId = "powerDetailRecy";
            // Last check; reaching the return below means all twenty-four children were found.
            RecyclerView powerDetailRecy = rootView.findViewById(R.id.powerDetailRecy);
            if (powerDetailRecy == null) {
                break missingId;
            }

            // The cast requires the given root to be a LinearLayout; any other view throws
            // ClassCastException here, after every ID lookup has already passed.
            return new ActivityPowerDetailBinding((LinearLayout) rootView, powerDetailBack,
                    powerDetailGoodsImg, powerDetailGoodsName, powerDetailGoodsNum,
                    powerDetailGoodsPowerPrice, powerDetailGoodsPrice, powerDetailPowerBt,
                    powerDetailPowerFive, powerDetailPowerFiveImg, powerDetailPowerFour,
                    powerDetailPowerFourImg, powerDetailPowerHour, powerDetailPowerMin,
                    powerDetailPowerNum, powerDetailPowerNumLine, powerDetailPowerOne,
                    powerDetailPowerOneImg, powerDetailPowerSecond, powerDetailPowerThree,
                    powerDetailPowerThreeImg, powerDetailPowerTwo, powerDetailPowerTwoImg,
                    powerDetailPowerTypeTitle, powerDetailRecy);
        }
        // Reached only through a break, so the message names a real ID, e.g. "Missing required
        // view with ID: powerDetailPowerTwoImg" when that image alone is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
