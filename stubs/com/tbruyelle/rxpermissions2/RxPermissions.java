// Stand-in for the RxPermissions library (not served by any registry here): requests runtime permissions through a headless fragment and emits whether all were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Asks for Android runtime permissions and emits a single Boolean, then completes. On the main
 * thread it checks each permission and emits true at once if all are already held. Otherwise it
 * hands the missing ones to a headless fragment, which it finds by tag or adds. The fragment keeps
 * each emitter under a request code cycling from 1 to 255. It emits true only when the result is
 * non-empty and every entry is granted.
 */
public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsStubFragment";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits true, on the main thread, once every permission is granted; false if any is refused. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                start(emitter, permissions);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> start(emitter, permissions));
            }
        });
    }

    // Main thread only.
    private void start(ObservableEmitter<Boolean> emitter, String[] permissions) {
        if (emitter.isDisposed()) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        findOrAddFragment().request(missing.toArray(new String[0]), emitter);
    }

    private PermissionsFragment findOrAddFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof PermissionsFragment) {
            return (PermissionsFragment) existing;
        }
        PermissionsFragment fragment = new PermissionsFragment();
        // Not commitNow: the caller may be inside a running fragment transaction.
        fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        return fragment;
    }

    /** Headless helper fragment; public only so the FragmentManager can recreate it. */
    public static final class PermissionsFragment extends Fragment {

        private final Map<Integer, ObservableEmitter<Boolean>> pending = new HashMap<>();
        private final Map<Integer, String[]> notYetAsked = new HashMap<>();
        private int nextRequestCode = 1;

        public PermissionsFragment() {
        }

        void request(String[] permissions, ObservableEmitter<Boolean> emitter) {
            int requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode % 0xFF + 1;
            pending.put(requestCode, emitter);
            if (isAdded()) {
                requestPermissions(permissions, requestCode);
            } else {
                notYetAsked.put(requestCode, permissions);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            for (Map.Entry<Integer, String[]> entry : notYetAsked.entrySet()) {
                requestPermissions(entry.getValue(), entry.getKey());
            }
            notYetAsked.clear();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            ObservableEmitter<Boolean> emitter = pending.remove(requestCode);
            if (emitter == null || emitter.isDisposed()) {
                return;
            }
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            emitter.onNext(allGranted);
            emitter.onComplete();
        }
    }
}
