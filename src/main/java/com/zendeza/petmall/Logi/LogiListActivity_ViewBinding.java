/*
 * Binds LogiListActivity's back button, info text and RecyclerView fields to their layout views by
 * id, and clears them again in unbind.
 */
package com.zendeza.petmall.Logi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class LogiListActivity_ViewBinding implements Unbinder {
    private LogiListActivity target;

    public LogiListActivity_ViewBinding(LogiListActivity target) {
        // Without an explicit root, views are looked up from the window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LogiListActivity_ViewBinding(LogiListActivity target, View source) {
        this.target = target;

        target.logiListBack = Utils.findRequiredViewAsType(source, R.id.logiListBack, "field 'logiListBack'", ImageView.class);
        target.logiListInfo = Utils.findRequiredViewAsType(source, R.id.logiListInfo, "field 'logiListInfo'", TextView.class);
        target.logiListRecy = Utils.findRequiredViewAsType(source, R.id.logiListRecy, "field 'logiListRecy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LogiListActivity target = this.target;
        // Unbinding a second time throws, because the target reference is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logiListBack = null;
        target.logiListInfo = null;
        target.logiListRecy = null;
    }
}
