/*
 * Binds reward rows from string maps to the hadiah_list layout: an id, a code, a name, a point
 * count and a picture. getView reuses or inflates a row, copies the four text fields from the map
 * at that position, and asks Glide to load the picture from a URL built from the server address
 * and the "gambar" value. The items list is held by reference and cast to HashMap<String, String>
 * per row.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.R;
import com.quasarix.otoreport.library.setting;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.HashMap;

public class RewardAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList items;
    private LayoutInflater inflater = null;
    setting settings;

    public RewardAdapter(Activity a, ArrayList d) {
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

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) vi = inflater.inflate(R.layout.hadiah_list, null);

        TextView iddata = (TextView)vi.findViewById(R.id.iddata);
        TextView kodehadiah = (TextView)vi.findViewById(R.id.kodehadiah);
        TextView namahadiah = (TextView)vi.findViewById(R.id.namahadiah);
        TextView poin = (TextView)vi.findViewById(R.id.poin);
        ImageView imgHadiah = (ImageView)vi.findViewById(R.id.smallpic);
        View menuItem = vi.findViewById(R.id.menuItem);

        HashMap<String, String> HadiahPesan = (HashMap<String, String>) items.get(position);

        iddata.setText(HadiahPesan.get("iddata"));
        kodehadiah.setText(HadiahPesan.get("kode"));
        namahadiah.setText(HadiahPesan.get("nama"));
        poin.setText(HadiahPesan.get("poin"));

        // "gambar" is appended directly after "images/hadiah/"; a null value turns into the text
        // "null" in the URL.
        String imageurl = setting.serverUrl + "images/hadiah/" + HadiahPesan.get("gambar");

        // CenterCrop resizes and crops the bitmap to the view's size before it is drawn, so FIT_XY
        // then fills the view without stretching. Because Glide replaces any pending request on a
        // reused ImageView, a recycled row does not show the previous reward's picture once its
        // load finishes.
        imgHadiah.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(activity)
                .load(imageurl)
                .transform(new CenterCrop())
                .into(imgHadiah);

        return vi;
    }
}
