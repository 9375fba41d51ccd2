/*
 * Device reply callbacks, each carrying a status byte or data. PeqManager treats a status of 0 as
 * success.
 */
package app.peq.session;

public interface ResponseListener {

    void OnSendRealTimeUpdatePeqResp(byte status);

    void OnSaveRealTimeUiDataResp(byte status);

    void OnGetRealTimeUiDataResp(byte status);

    void OnGetRealTimeUiDataInd(byte bandSize, byte[] bandBytes);

    void OnMusicSampleRateChanged(byte sampleRate);

    void OnGetMusicSampleRateResp(byte status);

    void OnSavePeqCoefResp(byte status);
}
