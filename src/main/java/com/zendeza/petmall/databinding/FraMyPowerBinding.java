/*
 * Binds the fra_my_power layout to an object holding its root LinearLayout, a RecyclerView and an
 * ImageView. Both inflate forms end in bind, which looks up the RecyclerView first and the
 * ImageView second and builds the object only if both exist, so its fields are never null.
 */
package com.zendeza.petmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendeza.petmall.R;

public final class FraMyPowerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView fraMyPowerRecy;

    @NonNull
    public final ImageView fraMyPowerback;

    private FraMyPowerBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView fraMyPowerRecy, @NonNull ImageView fraMyPowerback) {
        this.rootView = rootView;
        this.fraMyPowerRecy = fraMyPowerRecy;
        this.fraMyPowerback = fraMyPowerback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FraMyPowerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FraMyPowerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params, but the inflater does not attach to it. The addView below
        // attaches the root only when asked, and then parent must not be null.
        View root = inflater.inflate(R.layout.fra_my_power, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraMyPowerBinding bind(@NonNull View rootView) {
        String missingId;
        // missingId names the lookup under way, so if fraMyPowerback is absent while
        // fraMyPowerRecy is found, the exception reads "Missing required view with ID:
        // fraMyPowerback".
        missingId: {
            missingId = "fraMyPowerRecy";
            RecyclerView fraMyPowerRecy = rootView.findViewById(R.id.fraMyPowerRecy);
            if (fraMyPowerRecy == null) {
                break missingId;
            }

            missingId = "fraMyPowerback";
            ImageView fraMyPowerback = rootView.findViewById(R.id.fraMyPowerback);
            if (fraMyPowerback == null) {
                break missingId;
            }

            return new FraMyPowerBinding((LinearLayout) rootView, fraMyPowerRecy, fraMyPowerback);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
