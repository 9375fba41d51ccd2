/*
 * Sends band sets to the device in one of two ways: as raw band bytes, or as filter coefficients
 * computed by SimWorker. runWorkers fills the shared workers array, and sendCoefficients or
 * sendAllCoefs read it straight after, so a send must follow a successful run. Device replies
 * reach responseHandler, which stores rate changes and turns status bytes into booleans for the
 * PeqListener. Call setListener before any reply or follower event arrives, because listener is
 * used without a null check.
 */
package app.peq.session;

import app.device.DeviceRole;
import airoha.sdk.client.core.link.OtaDevice;
import app.ota.FollowerListener;
import app.ota.command.CommandFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PeqManager {

    /**
     * A fixed 26-byte body that sendInit sends after a 0x01 byte and a length byte.
     */
    private final static byte[] initPayload = new byte[]{ 0x01, 0x00, -21, 0x39,
            0x3A, 0x26, 0x3C, -58, 0x72, 0x7A, -65, 0x39, -68, -113, 0x57,
            -128, -70, -109, -97, 0x7F, -69, -85, 0x1C, 0x01, 0x5D, -26 };

    /**
     * The rates at which simulateAtSampleRates computes every band set, one worker per rate, in
     * this order.
     */
    private final static double[] sampleRates = new double[] {44100.0, 48000.0};

    /**
     * Stays 44100 Hz until the device reports a rate index from 0 to 2; simulateAtCurrentRate
     * passes it on as is.
     */
    private double sampleRate = 44100.0;
    /**
     * The first payload byte in sendCoefficients. applySampleRate keeps it paired with sampleRate:
     * 32000 gives 1, 44100 gives 2 and 48000 gives 4. The start value 2 matches the 44100 Hz
     * starting rate.
     */
    private byte sampleRateCode = 2;
    /**
     * Replaced on each runWorkers call, with one entry per rate in the same order. For
     * simulateAndSend, index 0 is its only worker.
     */
    private SimWorker[] workers = null;
    private PeqListener listener;
    /**
     * Passed to each SimWorker as its rescale gain, replacing the worker's default of -18.
     */
    private double targetLevel = -12.0;
    private OtaDevice link = null;

    private final FollowerListener followerListener = new FollowerListener() {
        @Override
        public void onFollowerExisting(boolean isFollowerExisting) {
            notifyFollowerExisting(isFollowerExisting);
        }
    };

    /**
     * Builds one SimWorker per rate, each sharing the bands and targetLevel, and runs them one at
     * a time on a single-thread pool. It then waits for the results in submission order. Null
     * bands, which a BandSet built from a zero count gives, make the worker throw on bands.length;
     * that reaches here as an ExecutionException and a false result. synchronized keeps two runs
     * from replacing workers at the same time.
     */
    private synchronized boolean runWorkers(double[] in_fs, PeqBand[] in_bands) {
        ExecutorService executor = Executors.newFixedThreadPool(1);
        List<Future<Boolean>> futuresL = new ArrayList<>();

        workers = new SimWorker[in_fs.length];
        for (int i = 0; i < in_fs.length; ++i) {
            workers[i] = new SimWorker(i, in_fs[i], in_bands, targetLevel);
            Future<Boolean> simResult = executor.submit(workers[i]);
            futuresL.add(simResult);
        }
        // Submitted tasks still run; this only lets the pool thread end afterwards
        executor.shutdown();

        // Returns false at the first worker that reports failure, is interrupted or throws.
        for (Future<Boolean> simResult : futuresL) {
            try {
                if (!simResult.get()) {
                    return false;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return false;
            } catch (ExecutionException e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    // Maps the device's sample rate index to the rate in Hz and its coefficient code
    private void applySampleRate(byte sampleRate) {
        // An index outside 0 to 2 leaves both fields unchanged. Example: index 2 sets 48000 Hz and
        // code 4.
        switch (sampleRate) {
            case 0:
                this.sampleRate = 32000.0;
                this.sampleRateCode = 1;
                break;
            case 1:
                this.sampleRate = 44100.0;
                this.sampleRateCode = 2;
                break;
            case 2:
                this.sampleRate = 48000.0;
                this.sampleRateCode = 4;
                break;
            default:
                break;
        }
    }

    /**
     * The payload is sampleRateCode, then the coefficient byte length, then the coefficient bytes.
     * The frame's second byte is 0x44 for a Follower band set and 0x48 otherwise. The field code
     * matches the worker's rate here, because simulateAndSend runs the worker at sampleRate.
     */
    private void sendCoefficients(BandSet in_bandSet) {
        byte[] coefBytes = workers[0].getCoefBytes();
        byte[] payload = new byte[2 + coefBytes.length];

        payload[0] = sampleRateCode;
        // getCoefLength is coefCount times 2, and this cast keeps only its low 8 bits.
        payload[1] = (byte) workers[0].getCoefLength();
        System.arraycopy(coefBytes, 0, payload, 2, coefBytes.length);

        CommandFrame frame_m = new CommandFrame(
                (byte) 0xBB,
                (byte) 0x48,
                payload
        );
        CommandFrame frame_s = new CommandFrame(
                (byte) 0xBB,
                (byte) 0x44,
                payload
        );

        CommandFrame frame = null;
        if (in_bandSet.getRole() == DeviceRole.Follower) {
            frame = frame_s;
        } else {
            frame = frame_m;
        }

        link.sendCommand(frame.getFrame());
    }

    /**
     * Sends the init frame first, then one 0xBE frame per worker in runWorkers order. Each frame
     * carries the code of that worker's own rate, 2 for 44100 and 4 for 48000. The role is not
     * consulted, so the second byte is always 0x48.
     */
    private void sendAllCoefs() {
        sendInit();

        for (int i = 0; i < workers.length; ++i) {
            byte[] coefBytes = workers[i].getCoefBytes();
            byte[] payload = new byte[2 + coefBytes.length];

            payload[0] = workers[i].getSampleRateCode();
            payload[1] = (byte) workers[i].getCoefLength();
            System.arraycopy(coefBytes, 0, payload, 2, coefBytes.length);

            CommandFrame frame = new CommandFrame(
                    (byte) 0xBE,
                    (byte) 0x48,
                    payload
            );

            link.sendCommand(frame.getFrame());
        }
    }

    /**
     * The payload is 0x01, the length 26 and the body, 28 bytes in all, sent in an 0xBE frame.
     */
    private void sendInit() {
        byte[] payload = new byte[2 + initPayload.length];

        payload[0] = 0x01;
        payload[1] = (byte) initPayload.length;
        System.arraycopy(initPayload, 0, payload, 2, initPayload.length);

        CommandFrame frame = new CommandFrame(
                (byte) 0xBE,
                (byte) 0x48,
                payload
        );
        link.sendCommand(frame.getFrame());
    }

    /**
     * Sends the count byte and the 12-byte bands from BandSet.toBytes in an 0x6D frame, with the
     * same role rule as sendCoefficients.
     */
    private void sendRealTimeUi(BandSet bandSet) {
        byte[] payload = bandSet.toBytes();

        CommandFrame frame_m = new CommandFrame(
                (byte) 0x6D,
                (byte) 0x48,
                payload
        );

        CommandFrame frame_s = new CommandFrame(
                (byte) 0x6D,
                (byte) 0x44,
                payload
        );

        CommandFrame frame = null;
        if (bandSet.getRole() == DeviceRole.Follower) {
            frame = frame_s;
        } else {
            frame = frame_m;
        }

        link.sendCommand(frame.getFrame());
    }

    private void notifyFollowerExisting(boolean isFollowerExisting) {
        String notifyMsg = "Follower existing: " + isFollowerExisting;
        listener.OnFollowerExisting(isFollowerExisting);
    }

    /**
     * Runs one worker at in_fs. Coefficients are sent only if it succeeds; otherwise the listener
     * is told the input was rejected.
     */
    private void simulateAndSend(double in_fs, BandSet bandSet) {
        double[] fsTemp = new double[]{
                in_fs
        };
        PeqBand[] bands = bandSet.getBands();

        long startTime = System.currentTimeMillis();
        boolean isInputAccepted = runWorkers(fsTemp, bands);
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        String totalTimeStr = "total sim time:" + totalTime;

        if (isInputAccepted) {
            sendCoefficients(bandSet);
        } else {
            listener.OnRelTimeInputRejected();
        }
    }

    /**
     * Passes device replies on to the PeqListener. A status of 0 means success and any other value
     * means failure.
     */
    private ResponseListener responseHandler = new ResponseListener() {

        @Override
        public void OnGetRealTimeUiDataInd(byte bandSize, byte[] bandBytes) {
            // Reads bandSize groups of 12 bytes. BandSet throws IllegalArgumentException inside
            // this callback if the size is negative or there are too few bytes.
            listener.OnGetRealTimeUiData(new BandSet(bandSize, bandBytes));
        }

        @Override
        public void OnGetRealTimeUiDataResp(byte status) {
            if (status == 0) {
                listener.OnGetRealTimeUiDataResp(true);
            } else {
                listener.OnGetRealTimeUiDataResp(false);
            }
        }

        @Override
        public void OnSaveRealTimeUiDataResp(byte status) {
            if (status == 0) {
                listener.OnPeqUiDataSaved(true);
            } else {
                listener.OnPeqUiDataSaved(false);
            }
        }

        @Override
        public void OnSendRealTimeUpdatePeqResp(byte status) {
            if (status == 0) {
                listener.OnRealTimeUpdated(true);
            } else {
                listener.OnRealTimeUpdated(false);
            }
        }

        @Override
        public void OnMusicSampleRateChanged(byte sampleRateCode) {
            // Stores the rate before forwarding, so a simulateAtCurrentRate call made from the
            // listener already uses it. The listener receives the raw index, not the rate code.
            applySampleRate(sampleRateCode);
            listener.OnMusicSampleRateChanged(sampleRateCode);
        }

        @Override
        public void OnGetMusicSampleRateResp(byte status) {

        }

        @Override
        public void OnSavePeqCoefResp(byte status) {
            if (status == 0) {
                listener.OnPeqCoefSaved(true);
            } else {
                listener.OnPeqCoefSaved(false);
            }
        }
    };

    /**
     * Each band set goes through runWorkers at 44100 and 48000 Hz and, if that succeeds, through
     * sendAllCoefs, so the init frame is repeated for every set. Nothing here catches exceptions,
     * so one exception ends the whole loop.
     */
    public void simulateAtSampleRates(BandSet[] bandSets) {
        for (int i = 0; i < bandSets.length; i++) {
            BandSet bandSet = bandSets[i];
            PeqBand[] bands = bandSet.getBands();

            long startTime = System.currentTimeMillis();
            boolean isInputAccepted = runWorkers(sampleRates, bands);
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            String totalTimeStr = "total sim time:" + totalTime;

            if (isInputAccepted) {
                sendAllCoefs();
            } else {
                listener.OnRelTimeInputRejected();
            }
        }
    }

    /**
     * Field initializers run before this body, so both internal listeners already exist when they
     * are registered under one fixed key.
     */
    public PeqManager(OtaDevice dev) {
        this.link = dev;

        dev.registerResponseListener("AirohaPeqMgr2018", responseHandler);
        link.registerFollowerListener("AirohaPeqMgr2018", followerListener);
    }

    public void sendRealTimeUiBatch(BandSet[] bandSets) {
        for (int i = 0; i < bandSets.length; i++) {
            BandSet bandSet = bandSets[i];
            sendRealTimeUi(bandSet);
        }
    }

    public void setListener(PeqListener listener) {
        this.listener = listener;
    }

    /**
     * A failure for one band set is printed and the loop goes on to the next. If no rate was ever
     * reported, 44100 Hz is passed as the rate.
     */
    public void simulateAtCurrentRate(BandSet[] bandSets) {
        for (int i = 0; i < bandSets.length; i++) {
            BandSet bandSet = bandSets[i];
            try {
                simulateAndSend(sampleRate, bandSet);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callbacks fed by responseHandler and followerListener. OnRelTimeInputRejected comes from a
     * failed simulation instead.
     */
    public interface PeqListener {

        void OnFollowerExisting(boolean existing);

        void OnGetRealTimeUiData(BandSet bandSet);

        void OnGetRealTimeUiDataResp(boolean isSuccessful);

        void OnMusicSampleRateChanged(byte sampleRateCode);

        void OnPeqCoefSaved(boolean isSuccessful);

        void OnPeqUiDataSaved(boolean isSuccessful);

        void OnRealTimeUpdated(boolean isSuccessful);

        void OnRelTimeInputRejected();
    }
}
