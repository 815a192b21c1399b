// Stand-in for the OtoReport server, for tests and for running the app without the real server:
// a small HTTP server on 127.0.0.1 that keeps members, banners and scheduled transactions in memory
// and answers the app's requests from that state, decrypting and encrypting with the app's own
// ResponseHelper.
package com.quasarix.otoreport.standin;

import com.quasarix.otoreport.library.ResponseHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OtoReportServer {
    private static final int PAGE_SIZE = 20;

    // Base address "http://127.0.0.1:<port>/", set by start()
    public String baseUrl;

    private HttpServer server;
    private final ResponseHelper rh = new ResponseHelper();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final List<Banner> banners = new ArrayList<>();
    private final Schedules schedules = new Schedules(this);
    private int[] minimumVersion;

    public static class Member {
        public final String idmem;
        public String kunci;
        public String password;
        public String level;
        public String saldo;
        public String komisi;
        public String poin;
        public String nama;
        public String flashnews;
        public String desc;

        Member(String idmem) {
            this.idmem = idmem;
        }
    }

    public static class Banner {
        public String gambar;
        public String jenis;
        public String linkweb;
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized Member addMember(String idmem, String kunci, String password, String level, String saldo,
                                         String komisi, String poin, String nama, String flashnews, String desc) {
        Member member = new Member(idmem);
        member.kunci = kunci;
        member.password = password;
        member.level = level;
        member.saldo = saldo;
        member.komisi = komisi;
        member.poin = poin;
        member.nama = nama;
        member.flashnews = flashnews;
        member.desc = desc;
        members.put(idmem, member);
        return member;
    }

    // null once the member has been deleted
    public synchronized Member getMember(String idmem) {
        return members.get(idmem);
    }

    public synchronized Banner addBanner(String gambar, String jenis, String linkweb) {
        Banner banner = new Banner();
        banner.gambar = gambar;
        banner.jenis = jenis;
        banner.linkweb = linkweb;
        banners.add(banner);
        return banner;
    }

    // A schedule as the form would add it; its other fields are public to adjust
    public synchronized Schedule addSchedule(String idmem, String kodeproduk, String tujuan, String jenis,
                                                       String frekuensi, String tanggal, String tgl, String hari) {
        return schedules.add(idmem, kodeproduk, tujuan, jenis, frekuensi, tanggal, tgl, hari);
    }

    // The member's schedules, in the order they are listed
    public synchronized List<Schedule> getSchedules(String idmem) {
        return schedules.of(idmem);
    }

    // null when there is no schedule with that id
    public synchronized Schedule getSchedule(String id) {
        return schedules.find(id);
    }

    // Versions below "major.minor.patch" get the update prompt; null turns the check off
    public synchronized void setMinimumVersion(String version) {
        minimumVersion = version == null ? null : parseVersion(version.split("\\."));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        if (!exchange.getRequestURI().getPath().equals("/")) {
            status = 404;
            reply = "";
        } else {
            try {
                reply = answer(readForm(exchange.getRequestBody())).toString();
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                reply = String.valueOf(e);
            }
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject answer(Map<String, String> request) throws Exception {
        if (minimumVersion != null && isBelow(parseVersion(new String[]{
                request.get("V1001"), request.get("V1002"), request.get("V1003")}), minimumVersion)) {
            JSONObject reply = new JSONObject();
            reply.put("0101", encrypt("Pembaruan Tersedia"));
            reply.put("0102", encrypt("Versi aplikasi ini tidak didukung lagi. Silakan perbarui aplikasi."));
            reply.put("0103", encrypt("Perbarui"));
            return reply;
        }

        Member member = identify(request);
        if (member == null) {
            JSONObject reply = new JSONObject();
            reply.put("0001", "04");
            reply.put("0101", encrypt("Sesi Berakhir"));
            reply.put("0102", encrypt("Akun tidak dikenali. Silakan login kembali."));
            return reply;
        }

        if (request.containsKey("D0001")) {
            String data = request.get("D0001");
            if (data.equals("1001s")) {
                return withFigures(schedules.changeStatus(member, request), member);
            } else if (data.equals("1001j")) {
                return withFigures(schedules.save(member, request), member);
            }
            return failure("Permintaan tidak dikenal.");
        }

        String act = request.get("act") == null ? "" : request.get("act");
        if (act.equals("sldr2")) {
            return bannerList();
        } else if (act.equals("txthpsakn")) {
            JSONObject reply = withFigures(new JSONObject(), member);
            reply.put("desc", member.desc);
            return reply;
        } else if (act.equals("hpsakn")) {
            return deleteAccount(member, request.get("0101"));
        } else if (act.equals("jdwl")) {
            JSONObject reply = schedules.page(member, Integer.parseInt(request.get("5001")), request.get("5010"), PAGE_SIZE);
            return withFigures(reply, member);
        }
        return failure("Permintaan tidak dikenal.");
    }

    // The member that 1001 names (app key), checked against 1011 (member's key) when it is sent
    private Member identify(Map<String, String> request) {
        String idmem = decrypt(request.get("1001"), "");
        Member member = idmem == null ? null : members.get(idmem);
        if (member != null && request.containsKey("1011") && !idmem.equals(decrypt(request.get("1011"), member.kunci))) {
            return null;
        }
        return member;
    }

    private JSONObject bannerList() throws Exception {
        JSONArray list = new JSONArray();
        for (Banner banner : banners) {
            JSONObject item = new JSONObject();
            item.put("gambar", banner.gambar);
            item.put("jenis", banner.jenis);
            item.put("linkweb", banner.linkweb);
            list.put(item);
        }
        JSONObject reply = new JSONObject();
        reply.put("0001", "00");
        reply.put("1001", banners.size());
        reply.put("0101", list);
        return reply;
    }

    private JSONObject deleteAccount(Member member, String passwordEnc) throws Exception {
        if (!member.password.equals(decrypt(passwordEnc, ""))) {
            return failure("Kata sandi salah. Akun tidak dihapus.");
        }
        members.remove(member.idmem);
        schedules.removeAll(member.idmem);
        JSONObject reply = new JSONObject();
        reply.put("0001", "00");
        reply.put("0101", encrypt("Akun <b>" + member.idmem + "</b> telah dihapus."));
        return reply;
    }

    private JSONObject withFigures(JSONObject reply, Member member) throws Exception {
        reply.put("saldo", member.saldo);
        reply.put("level", member.level);
        reply.put("komisi", member.komisi);
        reply.put("poin", member.poin);
        reply.put("nama", member.nama);
        reply.put("flashnews", member.flashnews);
        return reply;
    }

    JSONObject failure(String reason) throws Exception {
        JSONObject reply = new JSONObject();
        reply.put("0001", "01");
        reply.put("0101", encrypt(reason));
        return reply;
    }

    String encrypt(String text) throws Exception {
        return ResponseHelper.encode(rh.encrypt(text, ""));
    }

    // null when the value is missing or does not decrypt with the key
    String decrypt(String hex, String key) {
        try {
            return new String(rh.decrypt(hex, key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        Map<String, String> form = new HashMap<>();
        String body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static int[] parseVersion(String[] parts) {
        int[] version = new int[3];
        for (int i = 0; i < version.length && i < parts.length; i++) {
            version[i] = parts[i] == null || parts[i].isEmpty() ? 0 : Integer.parseInt(parts[i].trim());
        }
        return version;
    }

    private static boolean isBelow(int[] version, int[] minimum) {
        for (int i = 0; i < version.length; i++) {
            if (version[i] != minimum[i]) {
                return version[i] < minimum[i];
            }
        }
        return false;
    }
}
