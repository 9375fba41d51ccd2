// Stand-in for the androidx.databinding runtime (databinding-runtime is not served): an int
// that tells its observers when it changes.
package androidx.databinding;

import java.io.Serializable;

/**
 * Unlike androidx's ObservableInt, this stub is not Parcelable.
 */
public class ObservableInt extends BaseObservable implements Serializable {
    private static final long serialVersionUID = 1L;
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
