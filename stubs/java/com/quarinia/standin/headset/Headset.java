package com.quarinia.standin.headset;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for a headset (a device, which can't be had here). A subclass speaks one product
 * family's protocol: it reads the frames that the app's transport writes to the socket and
 * answers them from its own state, which holds what it was told to store (name, EQ, settings) and
 * the firmware image it received.
 */
public abstract class Headset {
    public volatile int battery = 80;
    public volatile String name = "Headset";
    public volatile String firmware = "1.0.0";
    public volatile String serialNumber = "SN0001";
    /** The last EQ it was sent, as the bytes of its protocol. */
    public volatile byte[] eq = new byte[0];
    /** Other settings it was told to store, by the name of the setting. */
    public final Map<String, Object> settings = new ConcurrentHashMap<>();
    /** The firmware image received over the air. */
    public final ByteArrayOutputStream otaImage = new ByteArrayOutputStream();
    public volatile boolean otaFinished = false;

    private volatile OutputStream toApp;

    /**
     * Serves one connection: fromApp is what the app writes, toApp what it reads. Returns at once;
     * a daemon thread answers until the app closes the stream.
     */
    public void attach(final InputStream stream, OutputStream toApp) {
        this.toApp = toApp;
        // A pipe only wakes its reader once a second unless the writer flushes, so the stream is
        // polled for what it already holds instead.
        final InputStream fromApp = new InputStream() {
            @Override
            public int read() throws IOException {
                while (stream.available() == 0) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                }
                return stream.read();
            }
        };
        Thread thread = new Thread(() -> {
            while (true) {
                try {
                    int first = fromApp.read();
                    if (first < 0) {
                        return;
                    }
                    onFrame((byte) first, fromApp);
                } catch (IOException e) {
                    // A pipe reports the end of the thread that last wrote to it as an error,
                    // though other threads of the app may still write; only a close ends the loop.
                    String message = String.valueOf(e.getMessage());
                    if (!message.contains("dead") && !message.contains("broken")) {
                        return;
                    }
                }
            }
        }, getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
    }

    /** Reads the rest of a frame whose first byte is given, and answers it. */
    protected abstract void onFrame(byte first, InputStream in) throws IOException;

    protected void send(byte... bytes) throws IOException {
        OutputStream out = toApp;
        if (out != null) {
            synchronized (this) {
                out.write(bytes);
                out.flush();
            }
        }
    }

    protected static int readByte(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new IOException("end of stream");
        }
        return b;
    }

    protected static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) readByte(in);
        }
        return data;
    }
}
