/*
 * Binds news rows from string maps to the news_list layout. Each row shows a title, an HTML
 * excerpt and a date, in either an image or a text-only variant. getView fills both variants and
 * styles the title for a "showmore" or a normal row. A non-empty "img" makes getView show the
 * image container and hand a download to loadImage; otherwise the text-only container is shown.
 * loadImage tags the ImageView with its url and runs BitmapDownloadTask through ApiClient, and the
 * callback sets the bitmap only if the view's tag still matches.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quasarix.otoreport.R;
import com.quasarix.otoreport.library.ApiClient;
import com.quasarix.otoreport.library.setting;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

public class NewsAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList items;
    private LayoutInflater inflater = null;
    setting settings;

    public NewsAdapter(Activity a, ArrayList d) {
        activity = a;
        items = d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        settings = new setting(activity.getApplicationContext());

    }



    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Both the image and no-image containers are filled on every call, so switching visibility is
     * all that is needed to pick a variant, even on a recycled row.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) vi = inflater.inflate(R.layout.news_list, null);

        TextView iddata = (TextView)vi.findViewById(R.id.idnews);
        TextView judul = (TextView)vi.findViewById(R.id.judul);
        TextView isi = (TextView)vi.findViewById(R.id.isi);
        TextView tanggal = (TextView)vi.findViewById(R.id.tanggal);
        TextView isiNoImage = (TextView)vi.findViewById(R.id.isiNoImage);
        TextView tanggalNoImage = (TextView)vi.findViewById(R.id.tanggalNoImage);
        ImageView img = (ImageView)vi.findViewById(R.id.img);

        HashMap<String, String> NewsData = (HashMap<String, String>) items.get(position);

        iddata.setText(NewsData.get("idnews"));
        // "isicrop" goes through toSpanned so that its HTML markup is rendered rather than shown
        // as raw tags.
        isi.setText(toSpanned(NewsData.get("isicrop")));
        tanggal.setText(NewsData.get("tanggal"));
        isiNoImage.setText(toSpanned(NewsData.get("isicrop")));
        tanggalNoImage.setText(NewsData.get("tanggal"));

        judul.setText(NewsData.get("judul"));
        RelativeLayout.LayoutParams judulParams;
        // A "showmore" row gets a centred title in a fixed hex colour with normal weight. The else
        // branch clears the centring rules with 0, so a recycled row does not keep them.
        if (NewsData.get("idnews").equals("showmore")) {
            judul.setGravity(Gravity.CENTER);
            judul.setGravity(Gravity.CENTER);
            judul.setTextColor(Color.parseColor("#f8981c"));
            judul.setTypeface(null, Typeface.NORMAL);

            judulParams = (RelativeLayout.LayoutParams) judul.getLayoutParams();
            judulParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            judulParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            judul.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryText));
            judul.setTypeface(null, Typeface.BOLD);
            judul.setGravity(Gravity.TOP | Gravity.START);

            judulParams = (RelativeLayout.LayoutParams) judul.getLayoutParams();
            judulParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            judulParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
        }
        // The params are applied once after either branch has added or cleared the centring rules.
        judul.setLayoutParams(judulParams);

        LinearLayout itemWithImage = (LinearLayout) vi.findViewById(R.id.itemWithImage);
        LinearLayout itemNoImage = (LinearLayout) vi.findViewById(R.id.itemNoImage);


        // "img" must be present, because equals is called on it. An empty value skips the download
        // and shows the text-only layout. A name like "a.jpg" becomes setting.serverUrl +
        // "/images/news/a.jpg".
        if (!NewsData.get("img").equals("")) {
            String imageurl = setting.serverUrl + "/images/news/" + NewsData.get("img");
            loadImage(img, imageurl);

            itemWithImage.setVisibility(View.VISIBLE);
            itemNoImage.setVisibility(View.GONE);
        } else {
            itemWithImage.setVisibility(View.GONE);
            itemNoImage.setVisibility(View.VISIBLE);
        }

        return vi;
    }

    /**
     * Callable that downloads one url and decodes it into a Bitmap; it keeps the target view only
     * so the task carries both values together.
     */
    class BitmapDownloadTask implements Callable {
        private final ImageView view;
        private final String url;

        public BitmapDownloadTask(final ImageView view, final String url) {
            this.view = view;
            this.url = url;
        }

        @Override
        public Bitmap call() {
            // Stays null when the URL is malformed, the stream fails or decodeStream cannot decode
            // the bytes; that null reaches setBitmap and leaves the view empty.
            Bitmap mBM = null;
            try {
                URL mURL = new URL(url);
                // try-with-resources closes the stream whether decoding succeeds or throws.
                try (InputStream in = mURL.openStream()) {
                    mBM = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return mBM;
        }
    }

    // a recycled view drops its last image, and a download is only shown while the view still waits for its url
    private void loadImage(final ImageView view, final String url) {
        view.setImageDrawable(null);
        // The url stored as the tag acts as a token; a later loadImage on the same recycled view
        // overwrites it.
        view.setTag(url);
        ApiClient mApiClient =  new ApiClient();
        // When the response arrives, the tag is compared with this call's url. A view that has
        // since been rebound to another article keeps its newer image instead of this stale one.
        mApiClient.executeAsync(new NewsAdapter.BitmapDownloadTask(view, url), response -> { if (url.equals(view.getTag())) setBitmap(view, (Bitmap) response); });
    }

    private static void setBitmap(final ImageView view, final Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    /**
     * Android N and later use the flag-taking fromHtml with legacy mode, and older versions use
     * the single-argument form, so the same HTML renders on every level.
     */
    public static Spanned toSpanned(String strHTML) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(strHTML, Html.FROM_HTML_MODE_LEGACY);

        } else {
            return Html.fromHtml(strHTML);
        }
    }
}
