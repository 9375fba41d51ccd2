/*
 * Runs Robolectric tests of OtaManager and PeqManager over an OtaDevice link to an AirohaHeadset
 * paired under a fixed address. Every test connects in connect(), drives a manager, then polls
 * with waitFor, because results arrive on other threads. The OTA tests write the update file
 * first, then check the received image, the progress and the result strings. The PEQ tests compare
 * the band and coefficient bytes the headset stored.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import airoha.sdk.client.core.link.OtaDevice;
import android.app.Application;
import android.content.Context;
import app.ota.update.OtaListener;
import app.ota.update.OtaManager;
import app.peq.session.BandSet;
import app.peq.session.PeqBand;
import app.peq.session.PeqManager;
import com.quarinia.bluetooth.ShadowHeadsetDevice;
import com.quarinia.standin.headset.AirohaHeadset;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Airoha OTA and PEQ jobs of app/, over the link to the headset stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirohaLinkTest {
    private static final String ADDRESS = "00:11:22:33:44:55";

    private final AirohaHeadset headset = new AirohaHeadset();
    private Context context;
    private OtaDevice link;

    @Before
    public void connect() throws Exception {
        context = RuntimeEnvironment.getApplication();
        ShadowHeadsetDevice.pair(ADDRESS, "Bolt", headset);
        link = new OtaDevice(context);
        // The latch blocks the test until OnConnected, for up to 5 seconds, so no test starts on a
        // half-open link.
        CountDownLatch connected = new CountDownLatch(1);
        link.addConnectionStateListener("test", new airoha.sdk.client.core.link.listener.OtaConnectionStateListener() {
            @Override
            public void OnConnected(String type) {
                connected.countDown();
            }

            @Override
            public void OnDisconnected() {
            }
        });
        assertTrue(link.connectToDevice(ADDRESS));
        assertTrue(connected.await(5, TimeUnit.SECONDS));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds, then asserts once more, so a condition that
        // never comes true fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private byte[] writeFirmware(String header, int size) throws IOException {
        byte[] image = new byte[size];
        for (int i = 0; i < size; i++) {
            // Each byte is i*7 cut to a byte; for example, index 40 gives 280, stored as 24. Bytes
            // therefore differ by position, and a misplaced block changes the image.
            image[i] = (byte) (i * 7);
        }
        // The header overwrites the start. header.length() equals the UTF-8 byte count only for
        // ASCII headers like these, and an empty header copies nothing.
        System.arraycopy(header.getBytes("UTF-8"), 0, image, 0, header.length());
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "update.bin"))) {
            out.write(image);
        }
        return image;
    }

    private static class Recorder implements OtaListener {
        /**
         * Copy-on-write and volatile fields are used because the callbacks run on the manager's
         * threads while the test thread polls them.
         */
        final List<String> results = new CopyOnWriteArrayList<>();
        volatile int progress;
        volatile boolean applyReady;

        @Override
        public void OnUpdateProgressbar(int percentage) {
            // Progress is summed, so the first test's expected 100 holds only if each report is an
            // increment rather than a running total.
            progress += percentage;
        }

        @Override
        public void OnShowCurrentStage(String msg) {
        }

        @Override
        public void OnOtaResult(boolean success, String msg) {
            results.add(success + ":" + msg);
        }

        @Override
        public void OnOtaStartApplyUI() {
            applyReady = true;
        }
    }

    @Test
    public void otaTransfersTheDefaultUpdateFileAndFinishes() throws Exception {
        byte[] image = writeFirmware("VENDOR", 1000);
        Recorder recorder = new Recorder();
        OtaManager manager = new OtaManager(link, recorder);
        manager.start();
        // The manager pauses after the transfer until OnOtaStartApplyUI, and continueStage is
        // called only then.
        waitFor(() -> recorder.applyReady);
        manager.continueStage();
        waitFor(() -> headset.otaFinished);

        // The headset must hold exactly the bytes written, header included.
        assertArrayEquals(image, headset.otaImage.toByteArray());
        assertEquals(100, recorder.progress);
        assertTrue(recorder.results.contains("true:1.2.3.4"));
    }

    @Test
    public void otaWithoutVendorHeaderFailsAtTheChecksum() throws Exception {
        // OTHER! has the same six characters as VENDOR, so only the header content differs from
        // the passing case.
        writeFirmware("OTHER!", 300);
        Recorder recorder = new Recorder();
        new OtaManager(link, recorder).start();
        waitFor(() -> recorder.results.stream().anyMatch(r -> r.startsWith("false:")));

        assertTrue(recorder.results.contains("false:ChecksumStage: the update file has no vendor header"));
        // A failed checksum never reaches the apply stage.
        assertTrue(!recorder.applyReady);
    }

    @Test
    public void otaWithAnEmptyUpdateFileFailsInsteadOfCrashing() throws Exception {
        // An empty header with size 0 writes an empty file; the test requires only a failure
        // result and no apply stage.
        writeFirmware("", 0);
        Recorder recorder = new Recorder();
        new OtaManager(link, recorder).start();
        waitFor(() -> recorder.results.stream().anyMatch(r -> r.startsWith("false:")));

        assertTrue(!recorder.applyReady);
    }

    @Test
    public void peqBandsReachTheHeadsetAndCoefficientsFollowTheRates() throws Exception {
        PeqManager peq = new PeqManager(link);
        List<String> saved = new CopyOnWriteArrayList<>();
        peq.setListener(new PeqManager.PeqListener() {
            public void OnFollowerExisting(boolean existing) { }
            public void OnGetRealTimeUiData(BandSet bandSet) { }
            public void OnGetRealTimeUiDataResp(boolean isSuccessful) { }
            public void OnMusicSampleRateChanged(byte sampleRateCode) { }
            public void OnPeqCoefSaved(boolean isSuccessful) { saved.add("coef:" + isSuccessful); }
            public void OnPeqUiDataSaved(boolean isSuccessful) { saved.add("ui:" + isSuccessful); }
            public void OnRealTimeUpdated(boolean isSuccessful) { }
            public void OnRelTimeInputRejected() { saved.add("rejected"); }
        });
        // Each PeqBand is frequency, gain and bandwidth, as the comment further down reads the
        // first one.
        BandSet bands = new BandSet(new PeqBand[]{new PeqBand(100f, 6f, 100f), new PeqBand(4000f, -3f, 2000f)});
        peq.sendRealTimeUiBatch(new BandSet[]{bands});
        waitFor(() -> headset.eq.length > 0);
        assertArrayEquals(bands.toBytes(), headset.eq);

        peq.simulateAtSampleRates(new BandSet[]{bands});
        // The headset records three saves; entries 1 and 2 are the 44100 Hz and 48000 Hz
        // coefficients, marked by rate codes 2 and 4 in their first byte.
        waitFor(() -> headset.savedCoefficients.size() == 3);
        byte[] at44 = headset.savedCoefficients.get(1);
        byte[] at48 = headset.savedCoefficients.get(2);
        assertEquals(2, at44[0]);
        assertEquals(4, at48[0]);
        // five coefficients of two bytes for each band
        assertEquals(20, at44[1]);
        // The 22 bytes are the rate code, the byte count 20, then the 20 coefficient bytes of the
        // two bands.
        assertEquals(22, at44.length);
        assertTrue(!java.util.Arrays.equals(at44, at48));
        // the first band (100 Hz, +6 dB, 100 Hz wide: Q 1) at 44100 Hz, lowered by the -12 dB target level
        double a = Math.pow(10, 6 / 40.0);
        double w0 = 2 * Math.PI * 100 / 44100.0;
        double alpha = Math.sin(w0) / 2;
        // alpha = sin(w0)/2 is the Q 1 case. b0 is normalised by a0, scaled by the -12 dB level
        // and by 8192 for fixed point, which gives 2068.
        long b0 = Math.round((1 + alpha * a) / (1 + alpha / a) * Math.pow(10, -12 / 20.0) * 8192);
        // Reads bytes 2 and 3 as a little-endian signed 16-bit value: the low byte is masked, and
        // the high byte keeps its sign through the shift.
        assertEquals(b0, (short) ((at44[2] & 0xFF) | (at44[3] << 8)));
        waitFor(() -> saved.contains("coef:true") && saved.contains("ui:true"));
    }

    @Test
    public void peqAtTheCurrentRateBeforeAnyRateReportIsDesignedAt44100Hz() throws Exception {
        List<String> saved = new CopyOnWriteArrayList<>();
        PeqManager.PeqListener listener = new PeqManager.PeqListener() {
            public void OnFollowerExisting(boolean existing) { }
            public void OnGetRealTimeUiData(BandSet bandSet) { }
            public void OnGetRealTimeUiDataResp(boolean isSuccessful) { }
            public void OnMusicSampleRateChanged(byte sampleRateCode) { }
            public void OnPeqCoefSaved(boolean isSuccessful) { saved.add("coef:" + isSuccessful); }
            public void OnPeqUiDataSaved(boolean isSuccessful) { }
            public void OnRealTimeUpdated(boolean isSuccessful) { }
            public void OnRelTimeInputRejected() { }
        };
        // This first manager only fills headset.savedCoefficients, whose 44100 Hz entry becomes
        // the expected value below.
        PeqManager first = new PeqManager(link);
        first.setListener(listener);
        BandSet[] bands = {new BandSet(new PeqBand[]{new PeqBand(100f, 6f, 100f)})};
        first.simulateAtSampleRates(bands);
        // once the saves are answered, the rate the headset reported at connect is read too
        waitFor(() -> saved.contains("coef:true"));

        // A fresh manager has seen no rate report, so simulateAtCurrentRate must fall back to
        // 44100 Hz; the shared listener ignores OnMusicSampleRateChanged.
        PeqManager peq = new PeqManager(link);
        peq.setListener(listener);
        peq.simulateAtCurrentRate(bands);
        waitFor(() -> headset.realTimeCoefficients.length > 0);
        // code 2 with the coefficients designed at 44100 Hz
        assertArrayEquals(headset.savedCoefficients.get(1), headset.realTimeCoefficients);
    }
}
