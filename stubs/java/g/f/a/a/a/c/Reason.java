package g.f.a.a.a.c;

/** Stand-in for the GAIA client core (vendor library): why a request failed. */
public enum Reason {
    NOT_CONNECTED, TIMED_OUT, NOT_SUPPORTED, INCORRECT_STATE, INVALID_PARAMETER, UNKNOWN;

    /** The reason for a V3 error status: 0 command not supported, 1 incorrect state, 2 invalid parameter. */
    public static Reason valueOf(int v3ErrorStatus) {
        switch (v3ErrorStatus) {
            case 0: return NOT_SUPPORTED;
            case 1: return INCORRECT_STATE;
            case 2: return INVALID_PARAMETER;
            default: return UNKNOWN;
        }
    }
}
