/*
 * Shows a short custom toast from the own_toast layout, with the message set on tv_toast. One
 * Toast object is created from AppContextHolder's context and kept in a static field. Later calls
 * give it a freshly inflated view and show it again. AppContextHolder must be initialized first,
 * or getAppContext throws.
 */
package com.welvalix.livewallpaperfree.util;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.welvalix.livewallpaperfree.R;

/**
 * Toast 统一管理类
 */
public final class ToastUtils {

    private static boolean cancelPrevious;

    private static Toast toast;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 自定义 Toast 提示
     */
    public static void showToast(CharSequence msg) {
        if(cancelPrevious && toast != null) {
            toast.cancel();
            toast = null;
        }


        final View toastView = LayoutInflater.from(AppContextHolder.getAppContext()).inflate(R.layout.own_toast, null);

        if (toast==null){
            toast = Toast.makeText(AppContextHolder.getAppContext(), msg, Toast.LENGTH_SHORT);
        }

            toast.setView(toastView);
            TextView tvToast = toastView.findViewById(R.id.tv_toast);
            tvToast.setText(msg);

        // Places the toast at the bottom, 138 dp up, converted to pixels for the current screen
        // density.
        toast.setGravity(Gravity.BOTTOM, 0, DensityUtil.dp2px(138.0F));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();



}

}
