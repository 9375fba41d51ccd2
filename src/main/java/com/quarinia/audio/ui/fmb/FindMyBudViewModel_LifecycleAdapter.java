/*
 * Lifecycle dispatch adapter that reacts only to ON_STOP by calling FindMyBudViewModel.onStop;
 * every other event passes through with no call.
 */
package com.quarinia.audio.ui.fmb;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FindMyBudViewModel_LifecycleAdapter implements GeneratedAdapter {
    final FindMyBudViewModel mReceiver;

    FindMyBudViewModel_LifecycleAdapter(FindMyBudViewModel findMyBudViewModel) {
        this.mReceiver = findMyBudViewModel;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean hasNewMethodCalls, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        // When the caller reports new method calls, nothing is dispatched, so onStop runs only on
        // the other pass.
        if (hasNewMethodCalls) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // With a logger present, approveCall decides whether onStop runs; without one it is
            // called directly.
            if (!hasLogger || methodCallsLogger.approveCall("onStop", 1)) {
                this.mReceiver.onStop();
            }
        }
    }
}
