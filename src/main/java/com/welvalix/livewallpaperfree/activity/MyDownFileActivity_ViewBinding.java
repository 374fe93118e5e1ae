/*
 * Binds MyDownFileActivity's views to its fields and sends clicks on the share icon, the delete
 * label and the close icon to its onViewClicked method. The constructor looks up each view by id
 * under the given root, so the layout must contain all six ids. It keeps its own references to the
 * three clickable views so that unbind can detach their listeners. unbind may run once: it nulls
 * every bound field and listener.
 */
package com.welvalix.livewallpaperfree.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalix.livewallpaperfree.R;

public class MyDownFileActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings were already cleared.
     */
    private MyDownFileActivity target;

    /**
     * These are kept only so unbind can remove the click listeners; the close icon has no field on
     * the target.
     */
    private View viewIvShare;
    private View viewIvClose;
    private View viewTvDelete;

    @UiThread
    public MyDownFileActivity_ViewBinding(final MyDownFileActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException naming the field when the id is missing
        // or the view has the wrong type, so a layout mismatch fails at bind time.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name,
            "field 'tvActivityName'", TextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        viewIvShare = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one is
        // handled, then passes the view on, and onViewClicked tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDownFileActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recycleView = null;
            target.tvActivityName = null;
            target.ivLike = null;
            target.ivShare = null;
            target.tvDelete = null;
            this.viewIvShare.setOnClickListener(null);
            this.viewIvShare = null;
            this.viewTvDelete.setOnClickListener(null);
            this.viewTvDelete = null;
            this.viewIvClose.setOnClickListener(null);
            this.viewIvClose = null;
        }
    }
}
