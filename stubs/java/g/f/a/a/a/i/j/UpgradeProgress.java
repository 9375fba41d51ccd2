package g.f.a.a.a.i.j;

import com.qualcomm.qti.libraries.upgrade.data.EndType;

/** Stand-in for the GAIA client core (vendor library): one step of an upgrade; only the member its type names is set. */
public final class UpgradeProgress {
    private final UpgradeInfoType type;
    private final UpgradeState state;
    private final double uploadProgress;
    private final UpgradeConfirmation confirmation;
    private final EndType endType;

    private UpgradeProgress(UpgradeInfoType type, UpgradeState state, double uploadProgress,
                            UpgradeConfirmation confirmation, EndType endType) {
        this.type = type;
        this.state = state;
        this.uploadProgress = uploadProgress;
        this.confirmation = confirmation;
        this.endType = endType;
    }

    public static UpgradeProgress state(UpgradeState state) {
        return new UpgradeProgress(UpgradeInfoType.STATE, state, 0, null, null);
    }

    public static UpgradeProgress upload(double percent) {
        return new UpgradeProgress(UpgradeInfoType.UPLOAD_PROGRESS, null, percent, null, null);
    }

    public static UpgradeProgress confirmation(UpgradeConfirmation confirmation) {
        return new UpgradeProgress(UpgradeInfoType.CONFIRMATION, null, 0, confirmation, null);
    }

    public static UpgradeProgress end(EndType endType) {
        return new UpgradeProgress(UpgradeInfoType.END, null, 0, null, endType);
    }

    public UpgradeInfoType getType() { return type; }
    public UpgradeState getState() { return state; }
    public double getUploadProgress() { return uploadProgress; }
    public UpgradeConfirmation getConfirmation() { return confirmation; }
    public EndType getEndType() { return endType; }
}
