/*
 * Sends one form-encoded POST and parses the reply as a single JSON object. The parameters become
 * a UTF-8 url-encoded body, and the body is written before the reply is read. Each line of the
 * reply is collected and the whole text is parsed at once. Any IOException or JSONException is
 * printed and turned into null. That includes a connect or read timeout, an unreachable host, or
 * an error status, since HttpURLConnection.getInputStream throws for those. The connection is
 * disconnected in every case.
 */
package com.quasarix.otoreport.library;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class JSONParser {
    /**
     * Timeouts are in milliseconds: 15 seconds to connect and 30 seconds for each read.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    // Posts the params form-encoded; the reply as JSON, or null when the server can't be reached
    // or the reply isn't JSON
    public JSONObject postRequest(String url, HashMap<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The separator goes between pairs only, so {a=1, b=2} becomes "a=1&b=2" in the
                // HashMap's iteration order.
                if (body.length() > 0) {
                    body.append('&');
                }
                // A null value is sent as an empty field ("key=") instead of failing in
                // URLEncoder.
                String value = entry.getValue() == null ? "" : entry.getValue();
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                body.append('=');
                body.append(URLEncoder.encode(value, "UTF-8"));
            }

            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            // For an error status, getInputStream throws an IOException, and the catch below turns
            // that into null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder reply = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line ends, so a newline is put back; JSON parsing ignores it as
                // whitespace.
                reply.append(line).append('\n');
            }
            reader.close();

            return new JSONObject(reply.toString());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
