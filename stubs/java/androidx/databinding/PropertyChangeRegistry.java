// Stand-in for the androidx.databinding runtime (databinding-runtime is not served): the list of
// property callbacks of an Observable, built on databinding-common's CallbackRegistry.
package androidx.databinding;

public class PropertyChangeRegistry
        extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {

    private static final CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback,
            Observable, Void> NOTIFIER = new CallbackRegistry.NotifierCallback<
                    Observable.OnPropertyChangedCallback, Observable, Void>() {
        @Override
        public void onNotifyCallback(Observable.OnPropertyChangedCallback callback,
                Observable sender, int fieldId, Void unused) {
            callback.onPropertyChanged(sender, fieldId);
        }
    };

    public PropertyChangeRegistry() {
        super(NOTIFIER);
    }

    public void notifyChange(Observable observable, int fieldId) {
        notifyCallbacks(observable, fieldId, null);
    }
}
