// Stand-in for tbruyelle's RxPermissions (its headless fragment), which no registry serves.
// Sends the permission request and hands the user's answer to the waiting subject.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {
    private final SparseArray<AsyncSubject<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    /**
     * Not retained across configuration changes, unlike the library's fragment, which calls
     * setRetainInstance(true).
     */
    public RxPermissionsFragment() {
    }

    Observable<Boolean> request(String[] permissions) {
        int requestCode = nextRequestCode;
        // Codes stay within the low bits the support FragmentActivity allows.
        nextRequestCode = nextRequestCode % 0xff + 1;
        // An AsyncSubject keeps the answer for a subscriber that comes after it.
        AsyncSubject<Boolean> subject = AsyncSubject.create();
        pending.put(requestCode, subject);
        requestPermissions(permissions, requestCode);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        AsyncSubject<Boolean> subject = pending.get(requestCode);
        if (subject == null) {
            return;
        }
        pending.remove(requestCode);
        // An interrupted request comes back with no results, which counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}
