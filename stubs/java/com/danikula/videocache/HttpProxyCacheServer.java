// Stand-in for the video cache library (HttpProxyCacheServer), which no registry here serves.
// Instead of a local streaming proxy it caches each requested video file in the app's cache dir
// in the background: getProxyUrl answers the cached file's URI once the whole file is there, and
// the original URL until then.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {

    private final File cacheDir;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> pending = new HashSet<>();

    private HttpProxyCacheServer(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        synchronized (pending) {
            if (url.startsWith("http") && pending.add(url)) {
                executor.execute(() -> download(url, cached));
            }
        }
        return url;
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    private void download(String url, File target) {
        File partial = new File(target.getPath() + ".download");
        try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed download is dropped whole and starts over on a later request, whereas the
            // library keeps partial data to resume from.
            partial.delete();
            return;
        } finally {
            synchronized (pending) {
                pending.remove(url);
            }
        }
        partial.renameTo(target);
    }

    private File cacheFile(String url) {
        String name;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes())) {
                sb.append(String.format("%02x", b));
            }
            name = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            name = String.valueOf(url.hashCode());
        }
        String path = Uri.parse(url).getLastPathSegment();
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return new File(cacheDir, dot >= 0 ? name + path.substring(dot) : name);
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public HttpProxyCacheServer build() {
            // Unlike the library's builder, which caps the cache by total size with LRU eviction
            // by default, nothing here ever deletes cached files.
            File dir = new File(context.getCacheDir(), "video-cache");
            dir.mkdirs();
            return new HttpProxyCacheServer(dir);
        }
    }
}
