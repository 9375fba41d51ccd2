package d.a.a.a.d;

/**
 * Stand-in for an interface of the Airoha headset SDK (vendor code with no public package).
 * Notifications: changes the headset reports on its own.
 * Every callback has an empty default body, so a listener overrides only what it uses.
 */
public interface e_2 {
    default void OnReportA2dpEqChanged(byte p_a2dpEq_status) {
    }

    default void OnReportAuxEqChanged(byte p_auxEq_status) {
    }

    default void OnReportCustomBtnDouble(byte p_event) {
    }

    default void OnReportCustomBtnShort(byte p_event) {
    }

    default void OnReportPeqSectorModeChanged(byte p_mode) {
    }

    default void OnReportVoicePromptLangChanged(byte p_language_id) {
    }

    default void OnReportVoicePromptStatus(byte status) {
    }
}
