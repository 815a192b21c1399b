// Part of the OtoReport server stand-in (see OtoReportServer): the members' scheduled transactions
// and the requests that list (jdwl), change (1001s) and add or edit (1001j) them.
package com.quasarix.otoreport.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Schedules {
    private final OtoReportServer server;
    private final List<Schedule> all = new ArrayList<>();
    private int nextId = 1;

    Schedules(OtoReportServer server) {
        this.server = server;
    }

    Schedule add(String idmem, String kodeproduk, String tujuan, String jenis,
                 String frekuensi, String tanggal, String tgl, String hari) {
        Schedule schedule = new Schedule(String.valueOf(nextId++), idmem);
        schedule.kodeproduk = kodeproduk;
        schedule.namaproduk = kodeproduk;
        schedule.tujuan = tujuan;
        schedule.jenis = jenis;
        schedule.frekuensi = frekuensi;
        schedule.tanggal = tanggal;
        schedule.tgl = tgl;
        schedule.hari = hari;
        all.add(schedule);
        return schedule;
    }

    List<Schedule> of(String idmem) {
        List<Schedule> list = new ArrayList<>();
        for (Schedule schedule : all) {
            if (schedule.idmem.equals(idmem)) {
                list.add(schedule);
            }
        }
        return list;
    }

    Schedule find(String id) {
        for (Schedule schedule : all) {
            if (schedule.id.equals(id)) {
                return schedule;
            }
        }
        return null;
    }

    void removeAll(String idmem) {
        all.removeAll(of(idmem));
    }

    // A page of the member's schedules from row start; filter "tujuan=<text>" keeps those whose destination contains text
    JSONObject page(OtoReportServer.Member member, int start, String filter, int size) throws Exception {
        String text = filter != null && filter.startsWith("tujuan=") ? filter.substring("tujuan=".length()) : "";
        List<Schedule> matching = new ArrayList<>();
        for (Schedule schedule : of(member.idmem)) {
            if (schedule.tujuan.contains(text)) {
                matching.add(schedule);
            }
        }
        int from = Math.min(start, matching.size());
        int to = Math.min(start + size, matching.size());
        JSONArray list = new JSONArray();
        for (int i = from; i < to; i++) {
            list.put(matching.get(i).toJson());
        }
        JSONObject reply = new JSONObject();
        reply.put("0001", "00");
        reply.put("0101", list);
        reply.put("1001", matching.size());
        reply.put("0110", to);
        reply.put("0111", "Menampilkan " + to + " dari " + matching.size() + " jadwal");
        return reply;
    }

    // 0101 the action (A activates, N deactivates, D deletes), k001 the schedule id
    JSONObject changeStatus(OtoReportServer.Member member, Map<String, String> request) throws Exception {
        String action = field(request, "0101", member);
        Schedule schedule = ownSchedule(member, field(request, "k001", member));
        if (schedule == null) {
            return server.failure("Jadwal tidak ditemukan.");
        }
        if (action.equals("A")) {
            schedule.status = "0";
            return success("Jadwal Diaktifkan", "Jadwal " + schedule.describe() + " telah diaktifkan.");
        } else if (action.equals("N")) {
            schedule.status = "1";
            return success("Jadwal Dinonaktifkan", "Jadwal " + schedule.describe() + " telah dinonaktifkan.");
        } else if (action.equals("D")) {
            all.remove(schedule);
            return success("Jadwal Dihapus", "Jadwal " + schedule.describe() + " telah dihapus.");
        }
        return server.failure("Aksi tidak dikenal.");
    }

    // j101 "B" adds a schedule, "E" edits schedule k001, from the form's fields
    JSONObject save(OtoReportServer.Member member, Map<String, String> request) throws Exception {
        String mode = request.get("j101") == null ? "" : request.get("j101");
        Schedule schedule = null;
        if (mode.equals("E")) {
            schedule = ownSchedule(member, field(request, "k001", member));
            if (schedule == null) {
                return server.failure("Jadwal tidak ditemukan.");
            }
        } else if (!mode.equals("B")) {
            return server.failure("Aksi tidak dikenal.");
        }

        String kodeproduk = field(request, "1101", member);
        String tujuan = field(request, "0101", member);
        if (kodeproduk.equals("") || tujuan.equals("")) {
            return server.failure("Kode produk dan nomor tujuan harus diisi.");
        }
        String tanggal;
        try {
            SimpleDateFormat formDate = new SimpleDateFormat("d MMM yyyy H:mm", Locale.US);
            SimpleDateFormat storedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            tanggal = storedDate.format(formDate.parse(field(request, "3110", member) + " " + field(request, "3011", member)));
        } catch (ParseException e) {
            return server.failure("Tanggal atau jam tidak valid.");
        }

        String jenis = request.get("3010") == null ? "" : request.get("3010");
        String frekuensi = field(request, "3101", member);
        String tgl = field(request, "3111", member);
        String hari = field(request, "3001", member);
        if (schedule == null) {
            schedule = add(member.idmem, kodeproduk, tujuan, jenis, frekuensi, tanggal, tgl, hari);
        } else {
            schedule.kodeproduk = kodeproduk;
            schedule.tujuan = tujuan;
            schedule.jenis = jenis;
            schedule.frekuensi = frekuensi;
            schedule.tanggal = tanggal;
            schedule.tgl = tgl;
            schedule.hari = hari;
        }
        schedule.enduser = field(request, "1010", member);
        schedule.qty = field(request, "0100", member);
        schedule.descnotujuan = field(request, "4001", member);
        schedule.textnoenduser = field(request, "4010", member);
        schedule.textqty = field(request, "4110", member);

        if (mode.equals("B")) {
            return success("Jadwal Ditambahkan", "Jadwal " + schedule.describe() + " telah ditambahkan.");
        }
        return success("Jadwal Diubah", "Jadwal " + schedule.describe() + " telah diubah.");
    }

    private Schedule ownSchedule(OtoReportServer.Member member, String id) {
        Schedule schedule = find(id);
        return schedule != null && schedule.idmem.equals(member.idmem) ? schedule : null;
    }

    // A form value encrypted with the member's key; empty (or not decrypting) gives ""
    private String field(Map<String, String> request, String name, OtoReportServer.Member member) {
        String value = server.decrypt(request.get(name), member.kunci);
        return value == null ? "" : value;
    }

    private JSONObject success(String title, String message) throws Exception {
        JSONObject reply = new JSONObject();
        reply.put("0001", "00");
        reply.put("0101", server.encrypt(message));
        reply.put("1001", server.encrypt(title));
        return reply;
    }
}
