// Part of the OtoReport server stand-in (see OtoReportServer): one scheduled transaction of a member.
package com.quasarix.otoreport.standin;

import org.json.JSONObject;

public class Schedule {
    private static final String[] DAYS = {"Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu", "Minggu"};

    public final String id;
    public final String idmem;
    public String kodeproduk;
    public String namaproduk;
    public String namaprovider = "";
    public String tujuan;
    public String qty = "";
    public String enduser = "";
    public String descnotujuan = "";
    public String textnoenduser = "";
    public String textqty = "";
    // "1" once, "2" repeated
    public String jenis;
    // for repeated ones: "1" daily, "2" weekly (hari), "3" monthly (tgl)
    public String frekuensi;
    // "yyyy-MM-dd HH:mm:ss" or ""
    public String tanggal;
    public String tgl;
    // 1 Monday ... 7 Sunday
    public String hari;
    // "0" active, "1" suspended, "9" done
    public String status = "0";

    Schedule(String id, String idmem) {
        this.id = id;
        this.idmem = idmem;
    }

    String describe() {
        return namaproduk + " ke " + tujuan;
    }

    JSONObject toJson() throws Exception {
        JSONObject item = new JSONObject();
        item.put("id", id);
        item.put("kode_reseller", idmem);
        item.put("infotujuan", describe());
        item.put("jenistxt", typeText());
        item.put("infowaktu", timeText());
        item.put("jenis", jenis);
        item.put("frekuensi", frekuensi);
        item.put("tanggal", tanggal);
        item.put("tgl", tgl);
        item.put("hari", hari);
        item.put("status", status);
        item.put("kodeproduk", kodeproduk);
        item.put("tujuan", tujuan);
        item.put("qty", qty);
        item.put("enduser", enduser);
        item.put("namaproduk", namaproduk);
        item.put("namaprovider", namaprovider);
        item.put("descnotujuan", descnotujuan);
        item.put("textnoenduser", textnoenduser);
        item.put("textqty", textqty);
        return item;
    }

    private String typeText() {
        if (jenis.equals("1")) {
            return "Sekali";
        } else if (frekuensi.equals("1")) {
            return "Harian";
        } else if (frekuensi.equals("2")) {
            return "Mingguan";
        }
        return "Bulanan";
    }

    private String timeText() {
        String time = tanggal.length() >= 16 ? tanggal.substring(11, 16) : "";
        if (jenis.equals("1")) {
            return tanggal.length() >= 16 ? tanggal.substring(0, 16) : tanggal;
        } else if (frekuensi.equals("1")) {
            return "Setiap hari " + time;
        } else if (frekuensi.equals("2")) {
            return "Setiap " + dayName() + " " + time;
        }
        return "Setiap tanggal " + tgl + " " + time;
    }

    private String dayName() {
        for (int i = 0; i < DAYS.length; i++) {
            if (hari.equals(String.valueOf(i + 1))) {
                return DAYS[i];
            }
        }
        return hari;
    }
}
