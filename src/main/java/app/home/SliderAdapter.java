/*
 * Fills a banner slider: each banner map gives an image, loaded with Glide, and a link that is
 * acted on when the banner is tapped. Links beginning with "http" open in whatever app handles
 * ACTION_VIEW; any other non-empty link is passed to the shared SettingsViewModel as a message. A
 * touch on any banner sets autoScroll to false in that view model, so the code that scrolls the
 * slider has to watch that value.
 */
package app.home;

import com.quasarix.otoreport.R;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasarix.otoreport.library.setting;

import java.util.ArrayList;
import java.util.HashMap;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<HashMap<String, String>> banners;
    private int itemLayout;
    private int itemWidth;
    private SettingsViewModel viewModel;

    public SliderAdapter(Activity activity, ArrayList<HashMap<String, String>> banners, int itemLayout, int itemWidth, SettingsViewModel viewModel) {
        this.activity = activity;
        this.banners = banners;
        this.itemLayout = itemLayout;
        this.itemWidth = itemWidth;
        this.viewModel = viewModel;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgBanner;

        public ViewHolder(View itemView) {
            super(itemView);
            imgBanner = itemView.findViewById(R.id.imgbanner);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(itemLayout, parent, false);
        // the item layouts make each banner fill the slider, so that it moves on one banner at a time;
        // itemWidth is only its least width
        view.setMinimumWidth(itemWidth);

        // touching the slider pauses the auto-scroll
        view.setOnTouchListener((v, event) -> pauseAutoScroll());

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HashMap<String, String> banner = banners.get(position);

        String image = banner.get("gambar");
        String imageUrl = image;
        // A name not starting with "http" is taken as a file in the server's banner folder, so
        // "promo.jpg" becomes serverUrl + "images/banner/promo.jpg"; a full URL is used as it is.
        if (image == null || !image.startsWith("http")) {
            imageUrl = setting.serverUrl + "images/banner/" + image;
        }
        Glide.with(activity).load(imageUrl).into(holder.imgBanner);

        final String link = banner.get("link");
        // Set on every bind, since the holder may have shown another banner before.
        holder.itemView.setOnClickListener(v -> openLink(link));
    }

    @Override
    public int getItemCount() {
        return banners == null ? 0 : banners.size();
    }

    private boolean pauseAutoScroll() {
        viewModel.setAutoScroll(false);
        // Returning false leaves the touch unconsumed, so taps and swipes still reach the view.
        return false;
    }

    private void openLink(String link) {
        if (link == null || link.equals("")) {
            return;
        }
        if (link.startsWith("http")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            viewModel.setMessage(link);
        }
    }
}
