/*
 * Inflates the activity_power layout, or takes a view tree that is already inflated, and returns
 * an object holding its root LinearLayout together with the FrameLayout and TabLayout found inside
 * it. Both inflate overloads end in bind. bind looks up each required child by ID and only then
 * calls the private constructor, so each public field is set once and is never null.
 */
package com.zendeza.petmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendeza.petmall.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPowerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout powerFra;

    @NonNull
    public final TabLayout powerTab;

    private ActivityPowerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout powerFra,
            @NonNull TabLayout powerTab) {
        this.rootView = rootView;
        this.powerFra = powerFra;
        this.powerTab = powerTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPowerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPowerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent to the inflater while attaching is off lets the root take layout params
        // from parent without being attached. Attaching is done on the next line, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_power, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPowerBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "powerFra";
            FrameLayout powerFra = rootView.findViewById(R.id.powerFra);
            if (powerFra == null) {
                break missingId;
            }

            missingId = "powerTab";
            TabLayout powerTab = rootView.findViewById(R.id.powerTab);
            if (powerTab == null) {
                break missingId;
            }

            return new ActivityPowerBinding((LinearLayout) rootView, powerFra, powerTab);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
