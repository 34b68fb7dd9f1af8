/*
 * Binds the activity_shop layout. inflate builds the view tree and passes it to bind, which finds
 * a TextView, a CheckBox, a Button and another TextView by ID, in that order, and only then builds
 * the object around the root LinearLayout. The four public fields are final and non-null once
 * construction succeeds, and this class reads or writes nothing on them.
 */
package com.zendeza.petmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendeza.petmall.R;

public final class ActivityShopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView shopCarAllMoney;

    @NonNull
    public final CheckBox shopCarIsChecked;

    @NonNull
    public final Button shopCarToPay;

    @NonNull
    public final TextView title;

    private ActivityShopBinding(@NonNull LinearLayout rootView, @NonNull TextView shopCarAllMoney,
            @NonNull CheckBox shopCarIsChecked, @NonNull Button shopCarToPay,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.shopCarAllMoney = shopCarAllMoney;
        this.shopCarIsChecked = shopCarIsChecked;
        this.shopCarToPay = shopCarToPay;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root's layout params come from it.
        // Attaching waits for the check below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShopBinding bind(@NonNull View rootView) {
        String missingId;
        // Each name is stored before its lookup, so a break hands the throw below the first ID not
        // found; with only title missing, the message ends in title.
        missingId: {
            missingId = "shopCarAllMoney";
            TextView shopCarAllMoney = rootView.findViewById(R.id.shopCarAllMoney);
            if (shopCarAllMoney == null) {
                break missingId;
            }

            missingId = "shopCarIsChecked";
            CheckBox shopCarIsChecked = rootView.findViewById(R.id.shopCarIsChecked);
            if (shopCarIsChecked == null) {
                break missingId;
            }

            missingId = "shopCarToPay";
            Button shopCarToPay = rootView.findViewById(R.id.shopCarToPay);
            if (shopCarToPay == null) {
                break missingId;
            }

            missingId = "title";
            TextView title = rootView.findViewById(R.id.title);
            if (title == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the given root is not a LinearLayout.
            return new ActivityShopBinding((LinearLayout) rootView, shopCarAllMoney, shopCarIsChecked,
                    shopCarToPay, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
