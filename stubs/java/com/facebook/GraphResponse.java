// Stand-in for the Facebook SDK (not served): the answer of a Graph request, with the HTTP status it had.
package com.facebook;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class GraphResponse {
    private final HttpURLConnection connection;

    GraphResponse(final int status) throws IOException {
        // Never opened, unlike the SDK's connection: it only reports the status it was given.
        connection = new HttpURLConnection(new URL("http", "127.0.0.1", "/me")) {
            @Override
            public int getResponseCode() {
                return status;
            }

            @Override
            public void connect() {
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }
        };
    }

    public HttpURLConnection getConnection() {
        return connection;
    }

    @Override
    public String toString() {
        return "GraphResponse{" + connection.getURL() + "}";
    }
}
