/*
 * Checks three library rules as a plain JUnit test. ResponseHelper ciphertext decrypts only under
 * the key it was made with. JSONParser.postRequest gives null when nothing listens or when the
 * reply is not JSON. StringUtils2.formatNumber groups thousands according to setting.language. The
 * static language is captured when each test instance is built and put back in tearDown, which
 * also stops any local HTTP server a test started.
 */
package com.quasarix.otoreport.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class LibraryRulesTest {
    private HttpServer http;
    private final String language = setting.language;

    @After
    public void tearDown() {
        if (http != null) {
            http.stop(0);
        }
        setting.language = language;
    }

    /**
     * Answers any request with the given text as a 200 text/html reply, on a loopback port the
     * system picks, and returns the base URL. It reads the request body fully before replying.
     */
    private String serve(String text) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                in.readAllBytes();
            }
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * fail throws AssertionError, which is an Error, so the catch of Exception below does not
     * swallow it. Only an exception thrown by decrypt passes the check.
     */
    private static void assertDecryptFails(String hex, String key) {
        try {
            new ResponseHelper().decrypt(hex, key);
            fail("decrypted with the wrong key " + key);
        } catch (Exception expected) {
        }
    }

    @Test
    public void responseHelperRoundTripsWithTheAppKeyAndAMemberKeyAndRejectsOtherKeys() throws Exception {
        ResponseHelper rh = new ResponseHelper();
        // The non-ASCII characters make the round trip also prove that UTF-8 bytes survive.
        String text = "Saldo Rp 150.000 – Budi é";

        String withApp = ResponseHelper.encode(rh.encrypt(text, ""));
        String withMember = ResponseHelper.encode(rh.encrypt(text, "kunci1"));

        assertEquals(text, new String(rh.decrypt(withApp, ""), StandardCharsets.UTF_8));
        assertEquals(text, new String(rh.decrypt(withMember, "kunci1"), StandardCharsets.UTF_8));
        // Each ciphertext must be refused under every key except the one it was made with.
        assertDecryptFails(withMember, "");
        assertDecryptFails(withMember, "kunci2");
        assertDecryptFails(withApp, "kunci1");
    }

    @Test
    public void postRequestGivesNullWithoutAServerOrForAReplyThatIsNotJson() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "txthpsakn");
        int closedPort;
        // Binding port 0 picks a free port. Closing the socket leaves nothing listening there, so
        // the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }

        assertNull(new JSONParser().postRequest("http://127.0.0.1:" + closedPort + "/", params));
        // A reachable server whose reply is HTML also gives null.
        assertNull(new JSONParser().postRequest(serve("<html>Bad Gateway</html>"), params));
    }

    @Test
    public void formatNumberGroupsThousandsByLanguage() {
        setting.language = "id";
        assertEquals("1.234.567", StringUtils2.formatNumber("1234567"));
        // A number with fewer than four digits gets no separator.
        assertEquals("999", StringUtils2.formatNumber("999"));
        setting.language = "en";
        assertEquals("1,234,567", StringUtils2.formatNumber("1234567"));
    }
}
