package com.quarinia.audio.ui;

import androidx.lifecycle.c0;
import androidx.lifecycle.l;
import androidx.lifecycle.n;
import androidx.lifecycle.t;

/**
 * A generated adapter to know about the observed methods to avoid reflection.
 */
public class ToolBarViewModel_LifecycleAdapter implements l {
    final ToolBarViewModel mReceiver;

    ToolBarViewModel_LifecycleAdapter(ToolBarViewModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(t owner, n.b_2 event, boolean onAny,
            c0 logger) {
        boolean hasLogger = logger != null;
        // Nothing is run for the any-event pass. Only ON_RESUME calls loadUserProfile.
        if (onAny) {
            return;
        }
        if (event == n.b_2.ON_RESUME) {
            // With a logger, the call happens only when logger.a returns true for this name.
            // Without one it always runs.
            if (!hasLogger || logger.a("loadUserProfile", 1)) {
                mReceiver.loadUserProfile();
            }
            return;
        }
    }
}
