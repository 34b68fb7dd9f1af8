/*
 * Wraps the activity_shopcar layout, whose root LinearLayout must hold a RecyclerView with ID
 * shopCarUserLikeRecy. inflate creates the tree, and bind checks for that single child before the
 * private constructor stores both views.
 */
package com.zendeza.petmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendeza.petmall.R;

public final class ActivityShopcarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView shopCarUserLikeRecy;

    private ActivityShopcarBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView shopCarUserLikeRecy) {
        this.rootView = rootView;
        this.shopCarUserLikeRecy = shopCarUserLikeRecy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShopcarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShopcarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the root is added to parent afterwards,
        // which requires parent to be non-null when the flag is true.
        View root = inflater.inflate(R.layout.activity_shopcar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShopcarBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "shopCarUserLikeRecy";
            RecyclerView shopCarUserLikeRecy = rootView.findViewById(R.id.shopCarUserLikeRecy);
            // With one required child, this is the only way to reach the throw below, so a layout
            // lacking it fails with shopCarUserLikeRecy in the message.
            if (shopCarUserLikeRecy == null) {
                break missingId;
            }

            return new ActivityShopcarBinding((LinearLayout) rootView, shopCarUserLikeRecy);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
