/*
 * Holds off work until an activity draws its first frame, and each waiter instance does this only
 * once. registerSelf records each new activity in a weak set and adds a draw listener to that
 * activity's decor view. The first onDraw from any of them sets the shared flag. It then posts a
 * cleanup that removes the firing listener from every pending decor view and empties the set. Once
 * the flag is set, later registrations return at once.
 */
package com.bumptech.glide.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

@RequiresApi
public final class FirstFrameWaiter implements FrameWaiter {
    /**
     * Weak keys let an activity drop out of the set without explicit cleanup. add returning false
     * is what stops a second listener for the same activity.
     */
    public final Set<Activity> pendingActivities =
            Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public volatile boolean isFirstFrameSet;

    @Override
    public final void registerSelf(final FragmentActivity activity) {
        if (isFirstFrameSet) {
            return;
        }
        if (!pendingActivities.add(activity)) {
            return;
        }
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                // Several registered activities can each own a listener, so only the first draw to
                // arrive does the cleanup.
                if (isFirstFrameSet) {
                    return;
                }
                isFirstFrameSet = true;

                final ViewTreeObserver.OnDrawListener listener = this;
                // Draw listeners cannot be removed while onDraw is being dispatched.
                decor.post(new Runnable() {
                    @Override
                    public void run() {
                        Iterator<Activity> iterator = pendingActivities.iterator();
                        while (iterator.hasNext()) {
                            Activity activity = iterator.next();
                            if (activity != null) {
                                activity.getWindow()
                                        .getDecorView()
                                        .getViewTreeObserver()
                                        .removeOnDrawListener(listener);
                                iterator.remove();
                            }
                        }
                    }
                });
            }
        });
    }
}
