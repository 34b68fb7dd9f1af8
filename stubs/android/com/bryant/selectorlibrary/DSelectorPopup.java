// Stand-in for DSelectorBryant's com.bryant.selectorlibrary.DSelectorPopup, written from the app's
// calls: a bottom PopupWindow with a single-choice list and a confirm button. The confirm button
// delivers (index + 1, item), or (0, first item) when nothing was picked, as the callers expect.
package com.bryant.selectorlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

public class DSelectorPopup {

    public interface SelectorClickListener {
        void onSelectorClick(int position, String text);
    }

    private final Activity activity;
    private final List<String> items;
    private Drawable buttonBackground;
    private String buttonText = "确定";
    private SelectorClickListener selectorListener;
    private PopupWindow popupWindow;

    public DSelectorPopup(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    public DSelectorPopup setButton_background(Drawable background) {
        this.buttonBackground = background;
        return this;
    }

    public DSelectorPopup setButtonText(String text) {
        this.buttonText = text;
        return this;
    }

    public void setSelectorListener(SelectorClickListener listener) {
        this.selectorListener = listener;
    }

    public DSelectorPopup build() {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                activity.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        final ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, items));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220,
                activity.getResources().getDisplayMetrics());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        Button button = new Button(activity);
        button.setText(buttonText);
        if (buttonBackground != null) button.setBackground(buttonBackground);
        root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectorListener == null || items.isEmpty()) return;
                int checked = list.getCheckedItemPosition();
                if (checked == ListView.INVALID_POSITION) {
                    selectorListener.onSelectorClick(0, items.get(0));
                } else {
                    selectorListener.onSelectorClick(checked + 1, items.get(checked));
                }
            }
        });

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setShadow(1f);
            }
        });
        return this;
    }

    /** Shows the popup at the bottom of the given view's window and dims the screen behind it. */
    public void popOutShadow(View parent) {
        if (popupWindow == null) build();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        setShadow(0.5f);
    }

    public void dismissPopup() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    private void setShadow(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
