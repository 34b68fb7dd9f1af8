/*
 * Binds the eight view fields that LogisticsActivity declares with BindView (back button, image,
 * status, name, code, summary text, list and copy button) to their layout views by id, and sets
 * them all back to null in unbind.
 */
package com.zendeza.petmall.Logi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.petmall.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
    private LogisticsActivity target;

    public LogisticsActivity_ViewBinding(LogisticsActivity target) {
        // The one-argument form searches the window's decor view, so the activity's content view
        // must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing from the layout or belongs to another
        // view type, and names the field in its message.
        target.logiBack = Utils.findRequiredViewAsType(source, R.id.logiBack, "field 'logiBack'", ImageView.class);
        target.logiImg = Utils.findRequiredViewAsType(source, R.id.logiImg, "field 'logiImg'", ImageView.class);
        target.logiStatic = Utils.findRequiredViewAsType(source, R.id.logiStatic, "field 'logiStatic'", TextView.class);
        target.logiName = Utils.findRequiredViewAsType(source, R.id.logiName, "field 'logiName'", TextView.class);
        target.logiCode = Utils.findRequiredViewAsType(source, R.id.logiCode, "field 'logiCode'", TextView.class);
        target.logiInfoTv = Utils.findRequiredViewAsType(source, R.id.logiInfoTv, "field 'logiInfoTv'", TextView.class);
        target.logiRecy = Utils.findRequiredViewAsType(source, R.id.logiRecy, "field 'logiRecy'", RecyclerView.class);
        target.logiClipe = Utils.findRequiredViewAsType(source, R.id.logiClipe, "field 'logiClipe'", TextView.class);
    }

    @Override
    public void unbind() {
        LogisticsActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.logiBack = null;
        target.logiImg = null;
        target.logiStatic = null;
        target.logiName = null;
        target.logiCode = null;
        target.logiInfoTv = null;
        target.logiRecy = null;
        target.logiClipe = null;
    }
}
