package com.ixlefen.ikeyboard.theme.retro.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpRequestService {

    private static final int TIMEOUT_MS = 10000;

    /**
     * POSTs the parameters form-encoded and returns the body. A failed connection or a status
     * other than 200 throws IOException.
     */
    public static String startPostRequest(Context context, String url, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        // Pairs are joined in the map's iteration order, with keys and values URL-encoded. {a=1,
        // b=null} gives "a=1&b=".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return post(url, body.toString(), "application/x-www-form-urlencoded");
    }

    /**
     * POSTs the given text as it is and returns the body.
     */
    public static String sendPostForString(Context context, String url, String body) throws IOException {
        return post(url, body, "text/plain");
    }

    private static String post(String url, String body, String contentType) throws IOException {
        // Created outside the try: if this throws, there is no connection to disconnect.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The declared charset matches the UTF-8 bytes written below.
            connection.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Read only after the body has been written and the stream closed.
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // Any other status, other 2xx codes included, throws without reading the error
                // body.
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return FileUtils.readAll(in);
            }
        } finally {
            connection.disconnect();
        }
    }
}
