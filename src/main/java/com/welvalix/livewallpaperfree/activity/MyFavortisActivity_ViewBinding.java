/*
 * Binds MyFavortisActivity's views to the fields its @BindView annotations name, and routes clicks
 * on the share icon, the delete label and the close icon to onViewClicked. The constructor needs
 * all six ids under the given root and keeps the three clickable views so that unbind can detach
 * their listeners. unbind may be called once, after which the activity holds none of these views.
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

public class MyFavortisActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private MyFavortisActivity target;

    /**
     * Kept only for listener removal in unbind; the close icon is never stored on the activity.
     */
    private View viewIvShare;
    private View viewTvDelete;
    private View viewIvClose;

    @UiThread
    public MyFavortisActivity_ViewBinding(final MyFavortisActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is absent
        // or the view's type does not match.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name,
            "field 'tvActivityName'", TextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field \'ivShare\' and method \'onViewClicked\'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field \'ivShare\'", ImageView.class);
        viewIvShare = view;
        // Repeat clicks arriving before the previous one is handled are dropped; onViewClicked
        // then decides by view id what to do.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field \'tvDelete\' and method \'onViewClicked\'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field \'tvDelete\'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method \'onViewClicked\'");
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
        MyFavortisActivity target = this.target;
        // Calling unbind twice throws rather than passing quietly.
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
