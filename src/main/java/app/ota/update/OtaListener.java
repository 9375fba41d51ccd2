/*
 * Callbacks through which OtaManager reports progress, stage names, stage results and the end of
 * the chain.
 */
package app.ota.update;

public interface OtaListener {
    void OnUpdateProgressbar(int percentage);

    void OnShowCurrentStage(String msg);

    void OnOtaResult(boolean success, String msg);

    void OnOtaStartApplyUI();

}
