package com.quarinia.audio.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * A generated adapter to know about the observed methods to avoid reflection.
 */
public class ToolBarViewModel_LifecycleAdapter implements GeneratedAdapter {
    final ToolBarViewModel mReceiver;

    ToolBarViewModel_LifecycleAdapter(ToolBarViewModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Nothing is run for the any-event pass. Only ON_RESUME calls loadUserProfile.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger, the call happens only when logger.approveCall returns true for this name.
            // Without one it always runs.
            if (!hasLogger || logger.approveCall("loadUserProfile", 1)) {
                mReceiver.loadUserProfile();
            }
            return;
        }
    }
}
