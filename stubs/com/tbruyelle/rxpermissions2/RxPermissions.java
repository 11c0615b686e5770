// Stand-in: RxPermissions 2, via a headless child fragment.
package com.tbruyelle.rxpermissions2;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) { this.fragment = fragment; }

    /** Emits true when every permission is granted, else asks Android and emits its answer. */
    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String p : permissions) {
            granted &= ContextCompat.checkSelfPermission(fragment.requireContext(), p) == 0;
        }
        if (granted) {
            return Observable.just(true);
        }
        FragmentManager fm = fragment.getChildFragmentManager();
        Asker asker = (Asker) fm.findFragmentByTag("RxPermissions");
        if (asker == null) {
            asker = new Asker();
            fm.beginTransaction().add(asker, "RxPermissions").commitNow();
        }
        // A request before the last answer orphans its subscriber; the library tracks each
        // permission separately.
        asker.answer = AsyncSubject.create();
        asker.requestPermissions(permissions, 42);
        return asker.answer;
    }

    public static class Asker extends Fragment {
        AsyncSubject<Boolean> answer;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == 0;
            }
            answer.onNext(granted);
            answer.onComplete();
        }
    }
}
