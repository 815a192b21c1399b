/*
 * Turns a menu code string into a screen launch. openMenu compares the code against a fixed set of
 * string literals in one if/else chain, builds an Intent for the matching screen, fills in the
 * extras that screen reads, and starts it from the held Activity. Transaction branches share one
 * block of labels, input-style flags, a flowmenu value and modejadwal taken from scheduleMode.
 * Account, history and side-menu branches send only title and jenis, a web address, or no extras.
 * Two settings codes first check a stored app-lock PIN and, when one is set, go through
 * showPasswordDialog, which opens settings on a match or restarts MainActivity with "keluar".
 */
package app.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.CekSaldoActivity;
import com.quasarix.otoreport.CsoActivity;
import com.quasarix.otoreport.DaftarkanAgenActivity;
import com.quasarix.otoreport.HistoryInboxActivity;
import com.quasarix.otoreport.HistoryMutasiActivity;
import com.quasarix.otoreport.HistoryTrxActivity;
import com.quasarix.otoreport.IsiPulsaActivity;
import com.quasarix.otoreport.ListDownlineActivity;
import com.quasarix.otoreport.ListPengirim;
import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.PilihKategoriActivity;
import com.quasarix.otoreport.PilihProdukActivity;
import com.quasarix.otoreport.PriceListActivity;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.Settings2Activity;
import com.quasarix.otoreport.SettingsActivity;
import com.quasarix.otoreport.StrukActivity;
import com.quasarix.otoreport.SubKategoriActivity;
import com.quasarix.otoreport.TiketDepositActivity;
import com.quasarix.otoreport.TransaksiDownlineActivity;
import com.quasarix.otoreport.TransferSaldoActivity;
import com.quasarix.otoreport.TukarKomisiActivity;
import com.quasarix.otoreport.VerifikasiAkunActivity;
import com.quasarix.otoreport.WebViewActivity;

import java.util.HashMap;

/**
 * MenuNavigator
 *
 * Kelas ini bertugas mengarahkan pengguna ke Activity masing-masing berdasarkan
 * kode menu yang dipilih.
 */
public class MenuNavigator {

    // -----------------------------------------------------------------------
    // Variabel
    // -----------------------------------------------------------------------
    Activity activity;   // Activity untuk context navigasi
    HashMap values;      // Diterima dari pemanggil, tidak dipakai di kelas ini

    /** Nilai extra "modejadwal" yang dikirim ke Activity transaksi. */
    String scheduleMode;

    // Konstruktor
    public MenuNavigator(Activity activity, HashMap values) {
        // activity is used for every Intent, every startActivity, preference lookup and dialog in
        // this class, so it must be a live Activity for as long as openMenu or the PIN dialogs can
        // run.
        this.activity = activity;
        this.values = values;
        // With this constructor every transaction Intent carries modejadwal "0". The
        // three-argument constructor is the only way to send another value.
        this.scheduleMode = "0";
    }

    /**
     * scheduleMode is stored as given and forwarded unchanged into each transaction branch's
     * modejadwal extra. Branches that only pass title and jenis, web addresses, settings and
     * restarts never read it.
     */
    public MenuNavigator(Activity activity, HashMap values, String scheduleMode) {
        this.activity = activity;
        this.values = values;
        this.scheduleMode = scheduleMode;
    }

    // -----------------------------------------------------------------------
    // openMenu — arahkan ke Activity berdasarkan kode menu
    // -----------------------------------------------------------------------
    public void openMenu(String code) {
        // code.equals is called on the argument itself, so a null code throws NullPointerException
        // here; callers must pass a non-null string. An empty string is treated like an unknown
        // code: nothing is launched.
        if (code.equals("")) return; // kode kosong, diam saja

        // Left unassigned on purpose: every branch that can reach the shared startActivity at the
        // end assigns it, and the final else returns. A new branch that falls through without
        // assigning i will not compile.
        Intent i;

        // ==================================================================
        // PAKET DATA
        // ==================================================================

        if (code.equals("416494")) {
            // Goes to the category picker rather than straight to the entry screen, with flowmenu
            // "3". Codes 413008 and 419056 use that same flowmenu value.
            i = new Intent(activity, PilihKategoriActivity.class);
            // Each transaction branch fills the same fourteen keys, from jenis through modejadwal,
            // and differs only in the values. A new branch should copy the whole set so the
            // receiving screen gets every key it reads.
            i.putExtra("jenis",          "tsel");
            i.putExtra("title",          "Paket Telkomsel Terbaik");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            // flowmenu is passed as a String holding one digit ("1" to "6" across this method),
            // not as an int. A receiver calling getIntExtra would hit the Bundle type mismatch and
            // get its default instead.
            i.putExtra("flowmenu",       "3");
            // subkategori is "0" in every branch of this method that sets it.
            i.putExtra("subkategori",    "0");
            // tujuan is always an empty string here, so the destination number is never pre-filled
            // from this navigator.
            i.putExtra("tujuan",         "");
            // Forwarded from the constructor: "0" by default, otherwise whatever the
            // three-argument constructor received.
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("416497")) {
            // Paket terbaik Indosat → IsiPulsaActivity
            i = new Intent(activity, IsiPulsaActivity.class);
            // Unlike code 416494 just above, this goes straight to IsiPulsaActivity with flowmenu
            // "1", skipping the category picker.
            i.putExtra("jenis",          "isat");
            i.putExtra("title",          "Paket Indosat Terbaik");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        // ==================================================================
        // PULSA
        // ==================================================================

        } else if (code.equals("410801")) {
            // Pulsa reguler → IsiPulsaActivity, flowmenu=5
            i = new Intent(activity, IsiPulsaActivity.class);
            // The only transaction branch whose buyer-number and quantity labels (titlenoenduser,
            // textnoenduser, titleqty, textqty) are empty strings. All other branches fill them
            // with the same prompt texts.
            i.putExtra("jenis",          "PREPAID");
            i.putExtra("title",          "Pulsa Reguler");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "");
            i.putExtra("textnoenduser",  "");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "");
            i.putExtra("textqty",        "");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "5");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

            // Starting here and returning launches exactly the Intent the shared startActivity at
            // the end would. The return only skips the remaining comparisons, none of which could
            // match once this one has.
            activity.startActivity(i);
            return; // langsung start, tidak masuk ke startActivity di bawah

        } else if (code.equals("410802")) {
            // Paket data → IsiPulsaActivity
            i = new Intent(activity, IsiPulsaActivity.class);
            // Same screen and flowmenu "5" as code 410801, but with the full buyer-number and
            // quantity labels.
            i.putExtra("jenis",          "DATA");
            i.putExtra("title",          "Paket Data");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "5");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("417636")) {
            // Voucher Data → IsiPulsaActivity langsung, jenis=VDATA
            i = new Intent(activity, IsiPulsaActivity.class);
            // Differs from the 410802 branch only in jenis and title; the target, flowmenu "5" and
            // the labels are the same.
            i.putExtra("jenis",          "VDATA");
            i.putExtra("title",          "Voucher Data");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "5");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("410803")) {
            // Telpon & SMS → IsiPulsaActivity langsung (jenis=TELP)
            i = new Intent(activity, IsiPulsaActivity.class);
            // Another flowmenu "5" entry straight into IsiPulsaActivity. Only jenis and title set
            // it apart from its neighbours.
            i.putExtra("jenis",          "TELP");
            i.putExtra("title",          "Telpon &amp; SMS");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "5");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("410805")) {
            // Token PLN → IsiPulsaActivity langsung (jenis=PLN, input ID PLN)
            i = new Intent(activity, IsiPulsaActivity.class);
            // The descnotujuan label asks for a customer ID instead of a destination number.
            // Everything else matches the other flowmenu "5" branches.
            i.putExtra("jenis",          "PLN");
            i.putExtra("title",          "Token PLN");
            i.putExtra("descnotujuan",   "ID Pelanggan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "5");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("411627")) {
            // Pulsa Transfer → IsiPulsaActivity langsung (jenis=PTF, flowmenu=5)
            i = new Intent(activity, IsiPulsaActivity.class);
            // flowmenu "5" again, direct to IsiPulsaActivity, with the standard destination-number
            // prompt.
            i.putExtra("jenis",          "PTF");
            i.putExtra("title",          "Pulsa Transfer");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "5");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413008")) {
            // PAKET TERBAIK DARI TELKOMSEL
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker with flowmenu "3", like code 416494. Here descnotujuan asks for the
            // buyer's phone number instead of a destination number.
            i.putExtra("jenis",          "DIGI");
            i.putExtra("title",          "Pembelian Paket Terbaik Dari Telkomsel");
            i.putExtra("descnotujuan",   "Silakan isi nomor HP pembeli :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "3");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413003")) {
            // HARGA TERBAIK (FSALE)
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker with flowmenu "4", the value used by most category-picker branches
            // below.
            i.putExtra("jenis",          "FSALE");
            i.putExtra("title",          "Dapatkan Harga Terbaik, Di Menu Ini.!!");
            i.putExtra("descnotujuan",   "Silakan isi nomor HP pembeli :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419043")) {
            // TELKOMSEL OMNI → SubKategoriActivity
            i = new Intent(activity, SubKategoriActivity.class);
            // The only branch that targets SubKategoriActivity. It is also the only one adding
            // grupkategori, set equal to jenis, and the only one using flowmenu "6".
            i.putExtra("grupkategori", "OMNI");
            i.putExtra("jenis",          "OMNI");
            i.putExtra("title",          "Telkomsel Omni");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "6");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419048")) {
            // XL OR AXIS → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Direct to IsiPulsaActivity with flowmenu "1". The next three branches follow the
            // same pattern and differ only in jenis and title.
            i.putExtra("jenis",          "caxis");
            i.putExtra("title",          "Penawaran Terbaik Dari XL dan Axis");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419050")) {
            // INDOSAT HOT → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Same shape as the 419048 branch: IsiPulsaActivity, flowmenu "1", standard labels.
            i.putExtra("jenis",          "chot");
            i.putExtra("title",          "Promo Paling Hot Dari Indosat");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419049")) {
            // TRI SPECIAL → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // IsiPulsaActivity with flowmenu "1"; only jenis and title differ from the surrounding
            // offer branches.
            i.putExtra("jenis",          "TRIS");
            i.putExtra("title",          "Paket Spesial Dari TRI");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419051")) {
            // CUAN BUAT U → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Last of the four flowmenu "1" offer branches that go straight to IsiPulsaActivity.
            i.putExtra("jenis",          "cbyu");
            i.putExtra("title",          "Cuan spesial buat U dari by.U");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413019")) {
            // ORBIT → IsiPulsaActivity langsung (Masukkan Nomor Orbit, flowmenu=5)
            i = new Intent(activity, IsiPulsaActivity.class);
            // flowmenu "5". The descnotujuan prompt asks for a device number rather than the
            // generic destination label.
            i.putExtra("jenis",          "ORBIT");
            i.putExtra("title",          "Pilihan paket data bervariasi Orbit");
            i.putExtra("descnotujuan",   "Masukkan Nomor Orbit :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "5");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419028")) {
            // AKTIVASI VOUCHER KOSONG XL → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // First of six activation branches (419028, 413024, 413026, 413025, 413027, 419029).
            // All go to the category picker with flowmenu "4" and a voucher-barcode prompt, and
            // differ only in jenis and title.
            i.putExtra("jenis",          "ACTXL");
            i.putExtra("title",          "Aktivasi  Voucher Kosong XL");
            i.putExtra("descnotujuan",   "Nomor Barcode Voucher :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413024")) {
            // AKTIVASI VOUCHER KOSONG AXIS → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            i.putExtra("jenis",          "ACTAX");
            i.putExtra("title",          "Aktivasi  Voucher Kosong Axis");
            i.putExtra("descnotujuan",   "Nomor Barcode Voucher :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

            // Early launch and return, identical in effect to falling through to the shared
            // startActivity at the end.
            activity.startActivity(i);
            return;

        } else if (code.equals("413026")) {
            // AKTIVASI VOUCHER KOSONG THREE → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Activation branch with the same extras as 413024 except jenis and title.
            i.putExtra("jenis",          "ACTTRE");
            i.putExtra("title",          "Aktivasi  Voucher Kosong Three");
            i.putExtra("descnotujuan",   "Nomor Barcode Voucher :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

            // Same early launch and return as in the 413024 branch.
            activity.startActivity(i);
            return;

        } else if (code.equals("413025")) {
            // AKTIVASI VOUCHER KOSONG SMARTFREN → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Activation branch; jenis and title are the only values that change.
            i.putExtra("jenis",          "ACTSM");
            i.putExtra("title",          "Aktivasi  Voucher Kosong Smartfren");
            i.putExtra("descnotujuan",   "Nomor Barcode Voucher :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

            // Early launch and return; the outcome matches the shared call at the end.
            activity.startActivity(i);
            return;

        } else if (code.equals("413027")) {
            // AKTIVASI VOUCHER KOSONG INDOSAT → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Activation branch with flowmenu "4" and the barcode prompt.
            i.putExtra("jenis",          "ACTISAT");
            i.putExtra("title",          "Aktivasi  Voucher Kosong Indosat");
            i.putExtra("descnotujuan",   "Nomor Barcode Voucher :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

            // Early launch and return, as in the other activation branches above.
            activity.startActivity(i);
            return;

        } else if (code.equals("419029")) {
            // AKTIVASI VOUCHER KOSONG TELKOMSEL → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // The last activation branch. It has no early return and reaches the shared
            // startActivity instead, with the same result.
            i.putExtra("jenis",          "ACTTSEL");
            i.putExtra("title",          "Aktivasi  Voucher Kosong Telkomsel");
            i.putExtra("descnotujuan",   "Nomor Barcode Voucher :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419521")) {
            // CEK VOUCHER → PilihProdukActivity
            i = new Intent(activity, PilihProdukActivity.class);
            // The only branch that targets PilihProdukActivity and the only one using flowmenu
            // "2". The prompt asks for a voucher barcode.
            i.putExtra("jenis",          "CEKV");
            i.putExtra("title",          "Cek Voucher");
            i.putExtra("descnotujuan",   "Nomor Barcode Voucher:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "2");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413023")) {
            // PERPANJANG MASA AKTIF SIMCARD → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Direct to IsiPulsaActivity with flowmenu "5" and the generic destination label.
            i.putExtra("jenis",          "PAKTF");
            i.putExtra("title",          "Perpanjang Masa Aktif Simcard");
            i.putExtra("descnotujuan",   "Nomor Tujuan :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "5");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

            // Early launch and return; same effect as the shared call at the end.
            activity.startActivity(i);
            return;

            // ==================================================================
            // TAGIHAN
            // ==================================================================

        } else if (code.equals("410804")) {
            // TAGIHAN PLN → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // First bill-payment branch: category picker, flowmenu "4". The prompt asks for a
            // customer ID.
            i.putExtra("jenis",          "PLNPASCA");
            i.putExtra("title",          "Tagihan PLN");
            i.putExtra("descnotujuan",   "Masukkan ID PLN :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            // In this branch and the next two, textnoenduser contains a literal <br> between its
            // two sentences. The other branches separate them with a plain space.
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("410806")) {
            // TAGIHAN INDIHOME → IsiPulsaActivity langsung (Nomor Pelanggan IndiHome)
            i = new Intent(activity, IsiPulsaActivity.class);
            // A bill branch that skips the category picker and goes straight to IsiPulsaActivity
            // with flowmenu "1".
            i.putExtra("jenis",          "TELKOM");
            i.putExtra("title",          "Tagihan IndiHome");
            i.putExtra("descnotujuan",   "Nomor Pelanggan IndiHome :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("410807")) {
            // TAGIHAN PDAM → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker with flowmenu "4", asking for a customer ID.
            i.putExtra("jenis",          "PDAM");
            i.putExtra("title",          "PDAM");
            i.putExtra("descnotujuan",   "ID Pelanggan:");
            // styleinput is "1" here, one of only four branches (410807, 419052, 413031, 413032)
            // that set it away from "0".
            i.putExtra("styleinput",     "1");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen.<br>SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("410808")) {
            // TAGIHAN BPJS → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker, flowmenu "4", customer-ID prompt, styleinput "0".
            i.putExtra("jenis",          "BPJS");
            i.putExtra("title",          "BPJS");
            i.putExtra("descnotujuan",   "ID Pelanggan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

            // Early launch and return; same result as the shared call at the end.
            activity.startActivity(i);
            return;

        } else if (code.equals("419052")) {
            // TAGIHAN FINANCE → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker, flowmenu "4", with a contract-number prompt.
            i.putExtra("jenis",          "FINANCE");
            i.putExtra("title",          "Tagihan Finance");
            i.putExtra("descnotujuan",   "Nomor Kontrak Finance :");
            // styleinput "1", as in the 410807 branch.
            i.putExtra("styleinput",     "1");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419053")) {
            // TAGIHAN XL HOME → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Direct to IsiPulsaActivity with flowmenu "1"; the prompt asks for the service's
            // customer number.
            i.putExtra("jenis",          "XLHOME");
            i.putExtra("title",          "XL Home");
            i.putExtra("descnotujuan",   "Nomor Pelanggan XL Home :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413004")) {
            // TAGIHAN GAS → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker, flowmenu "4", customer-number prompt.
            i.putExtra("jenis",          "GAS");
            i.putExtra("title",          "Tagihan Gas");
            i.putExtra("descnotujuan",   "Nomor Pelanggan Gas :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413005")) {
            // TAGIHAN CAR → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker, flowmenu "4", generic customer-ID prompt.
            i.putExtra("jenis",          "CAR");
            i.putExtra("title",          "Tagihan CAR");
            i.putExtra("descnotujuan",   "ID Pelanggan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419054")) {
            // TAGIHAN ICONNECT → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Direct to IsiPulsaActivity with flowmenu "1".
            i.putExtra("jenis",          "ICONNECT");
            i.putExtra("title",          "Tagihan Iconnect");
            i.putExtra("descnotujuan",   "Nomor Pelanggan Iconnect :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413007")) {
            // BAYAR TAGIHAN CBN FIBER → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Direct to IsiPulsaActivity with flowmenu "1" and a customer-ID prompt.
            i.putExtra("jenis",          "cbn");
            i.putExtra("title",          "Bayar Tagihan CBN Fiber");
            i.putExtra("descnotujuan",   "ID Pelanggan :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413006")) {
            // TAGIHAN JIWASRAYA → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker, flowmenu "4". Unlike most branches, jenis here is mixed-case.
            i.putExtra("jenis",          "Jiwasraya");
            i.putExtra("title",          "Tagihan Jiwasraya");
            i.putExtra("descnotujuan",   "Id Pelanggan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419706")) {
            // PBB → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker, flowmenu "4"; the prompt asks for a tax-object number.
            i.putExtra("jenis",          "PBB");
            i.putExtra("title",          "PBB");
            i.putExtra("descnotujuan",   "Nomor Objek Pajak:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413021")) {
            // TAGIHAN SIM CARD PASCABAYAR → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker, flowmenu "4"; the prompt asks for a postpaid phone number.
            i.putExtra("jenis",          "SIMPOS");
            i.putExtra("title",          "Tagihan Sim Card Pascabayar");
            i.putExtra("descnotujuan",   "Nomor Hp Pascabayar :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413022")) {
            // TAGIHAN TELEVISI → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker, flowmenu "4", customer-number prompt; jenis is lower-case here.
            i.putExtra("jenis",          "televisi");
            i.putExtra("title",          "Tagihan Televisi");
            i.putExtra("descnotujuan",   "Nomor Pelanggan Televisi :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("410811")) {
            // TOP UP GOJEK → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Start of the wallet top-up branches. This one uses the category picker with flowmenu
            // "4", and the prompt asks for the wallet account number.
            i.putExtra("jenis",          "GOJEK");
            i.putExtra("title",          "Top Up Gojek");
            i.putExtra("descnotujuan",   "Nomor Gojek :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("410812")) {
            // TOP UP GRAB → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Same layout as the 410811 branch: category picker, flowmenu "4".
            i.putExtra("jenis",          "GRAB");
            i.putExtra("title",          "Top Up Grab");
            i.putExtra("descnotujuan",   "Nomor Grab :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413020")) {
            // TOP UP DANA → IsiPulsaActivity langsung (input nomor DANA, flowmenu=5)
            i = new Intent(activity, IsiPulsaActivity.class);
            // This top-up goes straight to IsiPulsaActivity with flowmenu "5", not through the
            // category picker.
            i.putExtra("jenis",          "DANA");
            i.putExtra("title",          "Top Up DANA");
            i.putExtra("descnotujuan",   "Nomor DANA :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "5");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413009")) {
            // TOP UP SHOPEEPAY → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker with flowmenu "4".
            i.putExtra("jenis",          "SHOPEE");
            i.putExtra("title",          "Top Up ShopeePay");
            i.putExtra("descnotujuan",   "Nomor ShopeePay :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413010")) {
            // TOPUP TOP UP MITRA SHOPEE → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Direct to IsiPulsaActivity with flowmenu "1".
            i.putExtra("jenis",          "Misop");
            i.putExtra("title",          "Top Up Mitra Shopee");
            i.putExtra("descnotujuan",   "Nomor Mitra Shopee :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413012")) {
            // TOPUP TOP UP OVO → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker with flowmenu "4".
            i.putExtra("jenis",          "OVO");
            i.putExtra("title",          "Top Up OVO");
            i.putExtra("descnotujuan",   "Nomor OVO :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413013")) {
            // TOPUP TOP UP SALDO MAXIM DRIVER → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker with flowmenu "4"; the prompt asks for a driver ID rather than a
            // phone number.
            i.putExtra("jenis",          "MAXIM");
            i.putExtra("title",          "Top Up Saldo Maxim Driver");
            i.putExtra("descnotujuan",   "Nomor ID Driver :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413014")) {
            // TOPUP TOP UP LINKAJA → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Direct to IsiPulsaActivity with flowmenu "1".
            i.putExtra("jenis",          "LINKAJA");
            i.putExtra("title",          "Top Up LinkAja");
            i.putExtra("descnotujuan",   "Nomor LinkAja :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413015")) {
            // TOPUP TOP UP BUKALAPAK → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Direct to IsiPulsaActivity with flowmenu "1".
            i.putExtra("jenis",          "BUKA");
            i.putExtra("title",          "Top Up Bukalapak");
            i.putExtra("descnotujuan",   "Nomor Bukalapak :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413016")) {
            // TOP UP I.SAKU → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Direct to IsiPulsaActivity with flowmenu "1" and the generic destination label.
            i.putExtra("jenis",          "isaku");
            i.putExtra("title",          "Top Up I.Saku");
            i.putExtra("descnotujuan",   "Nomor Tujuan :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413017")) {
            // TOP UP SAKUKU → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Same as the 413016 branch except jenis and title.
            i.putExtra("jenis",          "sakuku");
            i.putExtra("title",          "Top Up Sakuku");
            i.putExtra("descnotujuan",   "Nomor Tujuan :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419055")) {
            // TOP UP ASTRAPAY → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Direct to IsiPulsaActivity with flowmenu "1".
            i.putExtra("jenis",          "astrapay");
            i.putExtra("title",          "Top Up AstraPay");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419057")) {
            // TOP UP SALDO INDRIVE → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Direct to IsiPulsaActivity with flowmenu "1".
            i.putExtra("jenis",          "indrive");
            i.putExtra("title",          "Top Up Saldo inDrive");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419056")) {
            // TOP UP SALDO E-TOLL/E-MONEY → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker with flowmenu "3", the value otherwise used only by codes 416494 and
            // 413008.
            i.putExtra("jenis",          "etoll");
            i.putExtra("title",          "Top Up Saldo e-Toll / e-Money");
            i.putExtra("descnotujuan",   "Nomor e-toll :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "3");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413018")) {
            // TOP UP TOP UP CINEMA → IsiPulsaActivity langsung (input nomor, flowmenu=5)
            i = new Intent(activity, IsiPulsaActivity.class);
            // Direct to IsiPulsaActivity with flowmenu "5".
            i.putExtra("jenis",          "TIXEMONEY");
            i.putExtra("title",          "Top Up Cinema");
            i.putExtra("descnotujuan",   "Nomor Tujuan :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "5");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413029")) {
            // VOUCHER WIFI ID → IsiPulsaActivity langsung (flowmenu=1)
            i = new Intent(activity, IsiPulsaActivity.class);
            // Direct to IsiPulsaActivity with flowmenu "1"; the prompt asks for a phone number.
            i.putExtra("jenis",          "WIFIID");
            i.putExtra("title",          "Voucher Wifi Id");
            i.putExtra("descnotujuan",   "Nomor Hp :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

            // Early launch and return, equivalent to reaching the shared startActivity.
            activity.startActivity(i);
            return;

        } else if (code.equals("413028")) {
            // VOUCHER MAKANAN → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker with flowmenu "4"; the prompt asks for a phone number.
            i.putExtra("jenis",          "VOUCHERMAKAN");
            i.putExtra("title",          "Voucher Belanja Di Merchant");
            i.putExtra("descnotujuan",   "Nomor HP :");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413031")) {
            // VOUCHER VOUCHER HIBURAN → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker with flowmenu "4" and a game-ID prompt.
            i.putExtra("jenis",          "GAMES");
            i.putExtra("title",          "Voucher Hiburan");
            i.putExtra("descnotujuan",   "Id Game :");
            // styleinput "1", as in the 410807 and 419052 branches.
            i.putExtra("styleinput",     "1");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("413032")) {
            // LANGGANAN SALURAN TELEVISI → PilihKategoriActivity
            i = new Intent(activity, PilihKategoriActivity.class);
            // Category picker with flowmenu "4" and a customer-ID prompt.
            i.putExtra("jenis",          "TV");
            i.putExtra("title",          "Langganan Saluran Televisi");
            i.putExtra("descnotujuan",   "Nomor ID Pelanggan :");
            // styleinput "1" here too.
            i.putExtra("styleinput",     "1");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            // The only branch in this method that sets styleinputenduser to "1"; all others send
            // "0".
            i.putExtra("styleinputenduser", "1");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "4");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("410815")) {
            // TIKET DEPOSIT BANK → TiketDepositActivity
            i = new Intent(activity, TiketDepositActivity.class);
            // Sends only title and jenis, and no modejadwal, so a navigator built with a schedule
            // mode does not pass it to this screen.
            i.putExtra("title", "BANK");
            i.putExtra("jenis", "");
            activity.startActivity(i);
            return;

        } else if (code.equals("419030")) {
            // MERCHANT INDOMARET → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Direct to IsiPulsaActivity with flowmenu "1", using the standard transaction extras.
            i.putExtra("jenis",          "MCIndomaret");
            i.putExtra("title",          "Penambahan Saldo Via Indomaret");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419031")) {
            // MERCHANT ALFA     → IsiPulsaActivity langsung
            i = new Intent(activity, IsiPulsaActivity.class);
            // Same extras as the 419030 branch apart from jenis and title.
            i.putExtra("jenis",          "Merchant");
            i.putExtra("title",          "Tambah Saldo Alfa Group");
            i.putExtra("descnotujuan",   "Nomor Tujuan:");
            i.putExtra("styleinput",     "0");
            i.putExtra("titlenoenduser", "Nomor HP Pembeli");
            i.putExtra("textnoenduser",  "Silakan isi nomor HP pembeli/konsumen. SMS laporan sukses akan dikirimkan ke nomor tersebut.");
            i.putExtra("styleinputenduser", "0");
            i.putExtra("titleqty",       "Tentukan Jumlah");
            i.putExtra("textqty",        "Silakan tentukan jumlah/nominal");
            i.putExtra("styleinputqty",  "0");
            i.putExtra("flowmenu",       "1");
            i.putExtra("subkategori",    "0");
            i.putExtra("tujuan",         "");
            i.putExtra("modejadwal",     scheduleMode);

        } else if (code.equals("419032")) {
            // SITUS TOKO        → WebViewActivity
            i = new Intent(activity, WebViewActivity.class);
            // WebViewActivity gets a fixed page in target and modekhusus "1". No title, jenis or
            // modejadwal is sent.
            i.putExtra("target",    "https://www.shop.example/");
            i.putExtra("modekhusus","1");

        } else if (code.equals("410813")) {
            // INFO AKUN         → CekSaldoActivity
            i = new Intent(activity, CekSaldoActivity.class);
            // From here the account and menu branches send only title and jenis, with jenis empty
            // unless it selects a list type.
            i.putExtra("title", "Info Akun");
            i.putExtra("jenis", "");

        } else if (code.equals("410823")) {
            // List Paralel      → ListPengirim.class
            i = new Intent(activity, ListPengirim.class);
            // Code sidemenu35803 opens the same screen with a different title.
            i.putExtra("title", "List Paralel");
            i.putExtra("jenis", "");

        } else if (code.equals("410828")) {
            // Daftar Harga      → PriceListActivity
            i = new Intent(activity, PriceListActivity.class);
            // Title and an empty jenis only.
            i.putExtra("title", "Daftar Harga");
            i.putExtra("jenis", "");

        } else if (code.equals("410821")) {
            // PENGATURAN        → SettingsActivity (dengan cek applock/PIN)
            // Akses langsung jika tidak ada PIN, atau tampilkan dialog PIN dulu
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
            // The lock applies only when both the flag is true and a non-empty PIN is stored. With
            // the flag on but no PIN saved, settings open directly; with a PIN saved but the flag
            // off, they also open directly.
            boolean gunakanapplock = pref.getBoolean("gunakanapplock", false);
            // Defaults to null, so a missing key reads as "no PIN" and fails the check below.
            String pin = pref.getString("setpassword", null);
            if (gunakanapplock && pin != null && !pin.isEmpty()) {
                // Ada PIN: tampilkan dialog minta PIN
                showPasswordDialog();
                // Returns without launching anything; when the lock applies, the settings screen
                // can only be reached through a matching PIN in showPasswordDialog.
                return;
            }
            // Opened with no extras, the same Intent checkPasswordAndOpenSettings builds after a
            // correct PIN.
            i = new Intent(activity, SettingsActivity.class);

        } else if (code.equals("419034")) {
            // VERIFIKASI        → VerifikasiAkunActivity
            i = new Intent(activity, VerifikasiAkunActivity.class);
            // Title and an empty jenis only.
            i.putExtra("title", "Verifikasi");
            i.putExtra("jenis", "");

        } else if (code.equals("410822")) {
            // Hubungi CS        → CsoActivity
            i = new Intent(activity, CsoActivity.class);
            // Code sidemenu35800 opens this same screen with a different title.
            i.putExtra("title", "Hubungi CS");
            i.putExtra("jenis", "");

        } else if (code.equals("410819")) {
            // Cetak Struk       → StrukActivity
            i = new Intent(activity, StrukActivity.class);
            // Title and an empty jenis only.
            i.putExtra("title", "Cetak Struk");
            i.putExtra("jenis", "");

        } else if (code.equals("419035")) {
            // Buka situs di browser (ACTION_VIEW)
            i = new Intent(Intent.ACTION_VIEW);
            // An implicit ACTION_VIEW Intent with no component, so the system picks the app that
            // handles the address. If no installed app can, the shared startActivity throws
            // ActivityNotFoundException back to the caller of openMenu.
            i.setData(Uri.parse("https://portal.example/"));

        } else if (code.equals("410817")) {
            // Daftarkan Agen    → DaftarkanAgenActivity
            i = new Intent(activity, DaftarkanAgenActivity.class);
            // Code sidemenu35802 produces an identical Intent, so both codes show the same screen.
            i.putExtra("title", "Daftarkan Agen");
            i.putExtra("jenis", "");

        } else if (code.equals("410820")) {
            // List Downline     → ListDownlineActivity
            i = new Intent(activity, ListDownlineActivity.class);
            // Title and an empty jenis only.
            i.putExtra("title", "List Downline");
            i.putExtra("jenis", "");

        } else if (code.equals("410824")) {
            // Jml Transaksi Downline → TransaksiDownlineActivity
            i = new Intent(activity, TransaksiDownlineActivity.class);
            // Title and an empty jenis only.
            i.putExtra("title", "Jml Transaksi Downline");
            i.putExtra("jenis", "");

        } else if (code.equals("410816")) {
            // Transfer Saldo    → TransferSaldoActivity
            i = new Intent(activity, TransferSaldoActivity.class);
            // Code sidemenu35801 produces an identical Intent.
            i.putExtra("title", "Transfer Saldo");
            i.putExtra("jenis", "");

        } else if (code.equals("419033")) {
            // TELEGRAM CS       → buka tautan Telegram (ACTION_VIEW)
            i = new Intent(Intent.ACTION_VIEW);
            // Another implicit ACTION_VIEW launch; the same no-handler rule as code 419035
            // applies.
            i.setData(Uri.parse("https://t.me/ExampleSupport"));

        } else if (code.equals("410818")) {
            // Messenger         → HistoryInboxActivity
            i = new Intent(activity, HistoryInboxActivity.class);
            // Title and an empty jenis only.
            i.putExtra("title", "Messenger");
            i.putExtra("jenis", "");

        } else if (code.equals("419037")) {
            // TUKAR KOMISI      → TukarKomisiActivity
            i = new Intent(activity, TukarKomisiActivity.class);
            // Title and empty jenis; the early launch and return act like the shared call at the
            // end.
            i.putExtra("title", "Tukar Komisi");
            i.putExtra("jenis", "");
            activity.startActivity(i);
            return;

        } else if (code.equals("sidemenu35801")) {
            // TRANSFER SALDO   → TransferSaldoActivity
            i = new Intent(activity, TransferSaldoActivity.class);
            // Same target and extras as code 410816, so the main-menu and side-menu entries behave
            // the same.
            i.putExtra("title", "Transfer Saldo");
            i.putExtra("jenis", "");

        } else if (code.equals("sidemenu35802")) {
            // DAFTARKAN AGEN   → DaftarkanAgenActivity
            i = new Intent(activity, DaftarkanAgenActivity.class);
            // Same target and extras as code 410817.
            i.putExtra("title", "Daftarkan Agen");
            i.putExtra("jenis", "");

        } else if (code.equals("410825")) {
            // HISTORY TRANSFER SALDO → HistoryMutasiActivity(jenis="transfersaldo")
            i = new Intent(activity, HistoryMutasiActivity.class);
            // Codes 410825, 410826 and 410831 all open HistoryMutasiActivity with an empty title.
            // jenis alone tells them apart.
            i.putExtra("title", "");
            i.putExtra("jenis", "transfersaldo");

        } else if (code.equals("410826")) {
            // HISTORY TUKAR KOMISI → HistoryMutasiActivity(jenis="tukarkomisi")
            i = new Intent(activity, HistoryMutasiActivity.class);
            // Same screen as the previous branch; only jenis differs.
            i.putExtra("title", "");
            i.putExtra("jenis", "tukarkomisi");

        } else if (code.equals("410831")) {
            // HISTORY MUTASI SALDO → HistoryMutasiActivity (jenis="tambahsaldo")
            i = new Intent(activity, HistoryMutasiActivity.class);
            // Third jenis value for the same history screen.
            i.putExtra("title", "");
            i.putExtra("jenis", "tambahsaldo");

        } else if (code.equals("sidemenu35803")) {
            // PENGIRIM TERDAFTAR → ListPengirim.class
            i = new Intent(activity, ListPengirim.class);
            // Same screen as code 410823, with its own title.
            i.putExtra("title", "Pengirim Terdaftar");
            i.putExtra("jenis", "");

        } else if (code.equals("sidemenu35804")) {
            // Buka situs di browser (ACTION_VIEW)
            i = new Intent(Intent.ACTION_VIEW);
            // Implicit ACTION_VIEW like code 419035, with the same no-handler rule.
            i.setData(Uri.parse("https://portal.example"));

        } else if (code.equals("sidemenu35806")) {
            // PENGATURAN LAIN  → Settings2Activity
            i = new Intent(activity, Settings2Activity.class);

        } else if (code.equals("sidemenu35807")) {
            // KEBIJAKAN PRIVASI → WebViewActivity
            i = new Intent(activity, WebViewActivity.class);
            // Same WebViewActivity pattern as code 419032: target plus modekhusus "1".
            i.putExtra("target",     "https://portal.example/privacypolicy.php");
            i.putExtra("modekhusus", "1");

        } else if (code.equals("sidemenu35808")) {
            // LOGOUT           → MainActivity dengan extra "logout"
            i = new Intent(activity, MainActivity.class);
            // Plain launch with a boolean logout extra and no task flags, so MainActivity goes on
            // top of the current back stack instead of replacing it.
            i.putExtra("logout", true);

        } else if (code.equals("sidemenu35809")) {
            // KELUAR (exit app) → restart app dari awal
            i = Intent.makeRestartActivityTask(
                    new Intent(activity, MainActivity.class).getComponent());
            // makeRestartActivityTask already sets FLAG_ACTIVITY_NEW_TASK and
            // FLAG_ACTIVITY_CLEAR_TASK, so MainActivity becomes the root of a fresh task. The
            // added flags do not remove those, and FLAG_ACTIVITY_NO_HISTORY keeps it off the back
            // stack once the user leaves it.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // This Intent is the same as the ones restartMainOnCancel and restartMainAsExit build.
            i.putExtra("keluar", true);

        } else if (code.equals("sidemenu35800")) {
            // CUSTOMER SERVICE → CsoActivity
            i = new Intent(activity, CsoActivity.class);
            // Same screen as code 410822 under a different title.
            i.putExtra("title", "Customer Service");
            i.putExtra("jenis", "");

        } else if (code.equals("410830")) {
            // HISTORY TRANSAKSI → HistoryTrxActivity
            i = new Intent(activity, HistoryTrxActivity.class);
            // Empty title and jenis.
            i.putExtra("title", "");
            i.putExtra("jenis", "");

        } else if (code.equals("sidemenu35805")) {
            // PENGATURAN → SettingsActivity atau tampilkan dialog PIN
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
            // Same lock rule as code 410821: the PIN dialog appears only when the flag is true and
            // a non-empty PIN is stored.
            boolean gunakanapplock = pref.getBoolean("gunakanapplock", false);
            String pin = pref.getString("setpassword", null);
            if (gunakanapplock && pin != null && !pin.isEmpty()) {
                // Returns without a launch; settings open only after a matching PIN.
                showPasswordDialog();
                return;
            }
            // Reached when the lock does not apply. Opens settings with no extras.
            i = new Intent(activity, SettingsActivity.class);

        } else {
            // Kode tidak dikenali — tidak ada navigasi
            return;
        }

        // Single launch point for every branch that neither returned early nor bailed out. i is
        // definitely assigned here because the final else returns.
        activity.startActivity(i);
    }

    // -----------------------------------------------------------------------
    // showPasswordDialog — tampilkan dialog minta PIN untuk akses Pengaturan
    // -----------------------------------------------------------------------
    public void showPasswordDialog() {
        // Builds a new dialog on every call, so each retry after a wrong PIN shows a fresh prompt
        // instead of reusing the old one.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with a null parent, as is usual for dialog content: the root view's layout
        // params are dropped and the dialog sizes the view itself.
        View dialogView = inflater.inflate(R.layout.activity_dialoguser, null);

        // Both the builder and the inflater use activity as their context, so the dialog belongs
        // to the current screen's window.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(dialogView);

        // Kept final so the submit lambda reads the field's text when the button is tapped, not
        // when the dialog is built.
        final EditText pin = (EditText) dialogView.findViewById(R.id.password);

        // setCancelable(false) blocks Back and outside taps, so the user must choose a button.
        // Submit sits in the negative slot and Cancel in the positive one. Slots set only where
        // each button is placed; the lambda bound to each decides what it does. Buttons set
        // through the builder close the dialog after their handler runs.
        dialogBuilder
                .setCancelable(false)
                .setNegativeButton(activity.getString(R.string.btn_submit),
                        (dialog, which) -> checkPasswordAndOpenSettings(pin, dialog, which))
                .setPositiveButton("Cancel",
                        (dialog, which) -> restartMainOnCancel(dialog, which));

        // create() and show() are separate, and the dialog is not stored anywhere, so nothing here
        // can close it except its own buttons.
        AlertDialog passwordDialog = dialogBuilder.create();
        // Shown on activity's window.
        passwordDialog.show();
    }

    // -----------------------------------------------------------------------
    // checkPasswordAndOpenSettings — cek PIN, benar → buka Settings
    // -----------------------------------------------------------------------
    private void checkPasswordAndOpenSettings(EditText pin, DialogInterface dialog, int which) {
        // Read at tap time from the field captured in showPasswordDialog.
        String passwordinput = pin.getText().toString();
        // Reads the same default preferences the applock check in openMenu used.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        // Read again on each submit, so a PIN changed between attempts takes effect on the next
        // try.
        String password = sp.getString("setpassword", null);

        // Requires a stored, non-empty PIN and an exact match: case-sensitive and untrimmed. For
        // example, stored "1234" with input "1234 " fails and falls to the error dialog. If the
        // stored value is cleared while the prompt is open, every input fails.
        if (password != null && !password.isEmpty() && passwordinput.equals(password)) {
            // Closes the PIN dialog before settings open.
            dialog.dismiss();
            // Same Intent, with no extras, as the direct path in openMenu when no lock applies.
            Intent i = new Intent(activity, SettingsActivity.class);
            activity.startActivity(i);
        } else {
            // On a wrong PIN the user may give up, which restarts the app through
            // restartMainAsExit, or retry, which opens a fresh prompt. There is no limit on
            // attempts.
            String title   = "Error";
            // Message taken from a string resource; the title and the Cancel label are literal
            // strings.
            String message = activity.getString(R.string.err_wopw);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Unlike the PIN prompt, this dialog keeps the builder's default cancelable setting,
            // so Back closes it without opening settings or restarting.
            builder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Cancel",
                            (d, w) -> restartMainAsExit(d, w))
                    .setNegativeButton(activity.getString(R.string.coba),
                            (d, w) -> retryPasswordPrompt(d, w));
            // A local dialog object, never stored; like the PIN prompt, only user action closes
            // it.
            AlertDialog errorDialog = builder.create();
            errorDialog.show();
        }
    }

    // -----------------------------------------------------------------------
    // Helper: restart MainActivity saat Cancel diklik di dialog PIN
    // -----------------------------------------------------------------------
    private void restartMainOnCancel(DialogInterface dialog, int which) {
        // Cancelling the PIN prompt does not just close it. It relaunches MainActivity as the root
        // of a fresh task with keluar set to true, the same Intent as code sidemenu35809.
        dialog.dismiss();
        // The component comes from an explicit Intent for MainActivity, so the restart always
        // targets that screen whatever activity holds the navigator.
        Intent i = Intent.makeRestartActivityTask(
                new Intent(activity, MainActivity.class).getComponent());
        // Added to the NEW_TASK and CLEAR_TASK flags that makeRestartActivityTask already sets.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The same boolean key that the sidemenu35809 branch uses.
        i.putExtra("keluar", true);
        // Launched from the held activity; the PIN dialog has already been dismissed above.
        activity.startActivity(i);
    }

    /**
     * Takes the dialog arguments only to fit the click-listener shape. The error dialog has
     * already closed by the time a new PIN prompt opens.
     */
    private void retryPasswordPrompt(DialogInterface dialog, int which) {
        showPasswordDialog();
    }

    /**
     * Builds the same restart Intent as restartMainOnCancel, so a wrong PIN followed by Cancel
     * ends where a cancelled prompt does.
     */
    private void restartMainAsExit(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Targets MainActivity as the root of a fresh task.
        Intent i = Intent.makeRestartActivityTask(
                new Intent(activity, MainActivity.class).getComponent());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NO_HISTORY keeps the restarted MainActivity off the back stack once the user leaves it.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Same keluar flag as the other two restart paths in this class.
        i.putExtra("keluar", true);
        activity.startActivity(i);
    }

}
