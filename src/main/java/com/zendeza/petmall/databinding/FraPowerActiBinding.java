/*
 * Binds the fra_power_acti layout: a Button, a RecyclerView and an ImageView under a root
 * LinearLayout. inflate inflates the layout and hands the root to bind. bind can also be called on
 * a view tree inflated elsewhere, and it checks the three IDs in the order Button, RecyclerView,
 * ImageView before calling the private constructor.
 */
package com.zendeza.petmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendeza.petmall.R;

public final class FraPowerActiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button fraPowerActiviBt;

    @NonNull
    public final RecyclerView fraPowerActiviRecy;

    @NonNull
    public final ImageView powerBack;

    /**
     * Private, so every instance passes through bind's checks; the three views are stored
     * unchanged and never replaced.
     */
    private FraPowerActiBinding(@NonNull LinearLayout rootView, @NonNull Button fraPowerActiviBt,
            @NonNull RecyclerView fraPowerActiviRecy, @NonNull ImageView powerBack) {
        this.rootView = rootView;
        this.fraPowerActiviBt = fraPowerActiviBt;
        this.fraPowerActiviRecy = fraPowerActiviRecy;
        this.powerBack = powerBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FraPowerActiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FraPowerActiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root even when attachToParent is true; the addView
        // below does, so a true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fra_power_acti, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FraPowerActiBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "fraPowerActiviBt";
            Button fraPowerActiviBt = rootView.findViewById(R.id.fraPowerActiviBt);
            if (fraPowerActiviBt == null) {
                break missingId;
            }

            missingId = "fraPowerActiviRecy";
            RecyclerView fraPowerActiviRecy = rootView.findViewById(R.id.fraPowerActiviRecy);
            if (fraPowerActiviRecy == null) {
                break missingId;
            }

            // powerBack is checked only after the button and the list are found, so if all three
            // are absent the message names fraPowerActiviBt instead.
            missingId = "powerBack";
            ImageView powerBack = rootView.findViewById(R.id.powerBack);
            if (powerBack == null) {
                break missingId;
            }

            return new FraPowerActiBinding((LinearLayout) rootView, fraPowerActiviBt,
                    fraPowerActiviRecy, powerBack);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
