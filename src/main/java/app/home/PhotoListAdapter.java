/*
 * Binds a list of string maps to rows of a photo list and lets two row buttons start a camera
 * screen. getView reads "iddata" to decide what a row shows: a fotoselfie or fotoktp status line,
 * a single capture button, a bold status line, or a plain label and value. It then picks a text
 * color and an alternating background. Either button calls a capture method. That method records
 * the photo type, checks for a camera and the CAMERA permission, and then either launches a camera
 * activity with the type as the "casefoto" extra or requests the permission.
 */
package app.home;

import com.quasarix.otoreport.R;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quasarix.otoreport.Camera2Activity;
import com.quasarix.otoreport.CameraActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PhotoListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Elements are cast to HashMap<String, String>. Each needs an "iddata" key plus the keys its
     * row type reads ("status", "status2", "warna1", "warna2" or "colortext"), or the equals and
     * parseColor calls fail.
     */
    private ArrayList items;
    private LayoutInflater inflater = null;

    /**
     * Set by a capture method just before it builds the intent and passed as the "casefoto" extra;
     * it keeps the last value, "idcard" or "selfie".
     */
    String photoType = "";
    /**
     * Background drawable chosen in getView; it is written and read within a single bind.
     */
    int backgroundRes;


    public PhotoListAdapter(Activity a, ArrayList b){
        activity = a;
        items = b;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * FEATURE_CAMERA_ANY is true when the device has any camera, front or back, so a device with
     * only a front camera passes too.
     */
    private boolean hasCamera(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * With a camera and the permission granted, starts the camera screen at once. Without the
     * permission it requests it, showing an explanation dialog first when the system says one is
     * due. With no camera at all it shows a failure dialog. The view argument is not read.
     */
    public void AmbilFotoKTP(View view){

        photoType = "idcard";

        if(hasCamera(activity)){
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent;
                    // Camera2Activity is used from API 23 (M) on, and CameraActivity below it.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        intent = new Intent(activity,Camera2Activity.class);
                    }
                    else {
                        intent = new Intent(activity,CameraActivity.class);
                    }
                    intent.putExtra("casefoto",photoType);
                    activity.startActivity(intent);
                } else {
                    // True after the user has denied the permission before. The dialog then
                    // explains first, and its OK button repeats the request with request code 1,
                    // while the negative button only closes the dialog.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                        new AlertDialog.Builder(activity)
                                .setTitle(activity.getString(R.string.camera_permission_title))
                                .setMessage(activity.getString(R.string.camera_permission_text))
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                    dialog.dismiss();
                                    ActivityCompat.requestPermissions(activity,
                                            new String[]{Manifest.permission.CAMERA},
                                            1);
                                })
                                .setNegativeButton(R.string.tidak, (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .show();
                    }
                    else {
                        // Direct request, also with request code 1. The answer goes to the
                        // activity's onRequestPermissionsResult, and this method does not itself
                        // start the camera after a later grant.
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.CAMERA},
                                1);

                    }

                }
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.gagal))
                    .setMessage(activity.getString(R.string.no_camera))
                    .setPositiveButton("OK", (dialog, which) -> { dialog.cancel();
                    })
                    .show();

        }
    }

    /**
     * Same flow as AmbilFotoKTP, except that it sets photoType to "selfie".
     */
    public void AmbilFotoSelfie(View view){

        photoType = "selfie";

        if(hasCamera(activity)){
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Intent intent;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    intent = new Intent(activity,Camera2Activity.class);
                }
                else {
                    intent = new Intent(activity,CameraActivity.class);
                }
                intent.putExtra("casefoto",photoType);
                activity.startActivity(intent);
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                    new AlertDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.camera_permission_title))
                            .setMessage(activity.getString(R.string.camera_permission_text))
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{Manifest.permission.CAMERA},
                                        1);
                            })
                            .setNegativeButton(R.string.tidak, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .show();
                }
                else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA},
                            1);

                }

            }
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.gagal))
                    .setMessage(activity.getString(R.string.no_camera))
                    .setPositiveButton("OK", (dialog, which) -> { dialog.cancel(); })
                    .show();

        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.photo_list, null);
        }
        TextView item = (TextView)vi.findViewById(R.id.iditem);
        TextView keterangan = (TextView)vi.findViewById(R.id.fotoketerangan);
        TextView status = (TextView)vi.findViewById(R.id.fotostatus);
        Button ktpButton = (Button)vi.findViewById(R.id.btnfotoktp);
        Button selfieButton = (Button)vi.findViewById(R.id.btnfotoselfie);
        // Listeners are set on every bind and replace those a recycled row carried. They ignore
        // the position, so every row's button runs the same capture method.
        selfieButton.setOnClickListener(v -> onSelfieButtonClick(v));
        ktpButton.setOnClickListener(v -> onKtpButtonClick(v));

        View rowBackground = vi.findViewById(R.id.listbackground);
        HashMap<String, String> summa;
        summa = (HashMap<String, String>)items.get(position);

        String selfieStatus = summa.get("status");
        String ktpStatus = summa.get("status2");
        String showbutton = summa.get("tombol");
        String showbutton2 = summa.get("tombol2");
        String warnatext = summa.get("warna1");
        String warnatext2 = summa.get("warna2");
        item.setText(summa.get("iddata"));
        keterangan.setText(summa.get("setkiri"));
        // Both buttons start hidden and only the button rows below show one, so a recycled button
        // row does not keep its button.
        selfieButton.setVisibility(View.GONE);
        ktpButton.setVisibility(View.GONE);

        // For fotoselfie rows the "status" key controls the status text, and for fotoktp rows the
        // "status2" key. The value "hide" empties and hides the text; any other value shows
        // "setkanan".
        if(summa.get("iddata").equals("fotoselfie")) {
            if(!selfieStatus.equals("hide")) {
                status.setText(summa.get("setkanan"));
                status.setVisibility(View.VISIBLE);
            } else {
                status.setText("");
                status.setVisibility(View.GONE);
            }
        } else {
            if(summa.get("iddata").equals("fotoktp")) {
                if(!ktpStatus.equals("hide")) {
                    status.setText(summa.get("setkanan"));
                    status.setVisibility(View.VISIBLE);
                } else {
                    status.setText("");
                    status.setVisibility(View.GONE);
                }
            } else {
                // Button rows clear both texts and show only the matching button; all other iddata
                // values show "setkanan" as visible status text.
                if(summa.get("iddata").equals("buttonselfie") || summa.get("iddata").equals("buttonktp")) {

                    status.setText("");
                    keterangan.setText("");
                    status.setVisibility(View.GONE);

                    if(summa.get("iddata").equals("buttonselfie")) {
                        selfieButton.setVisibility(View.VISIBLE);
                        ktpButton.setVisibility(View.GONE);
                    } else {
                        if(summa.get("iddata").equals("buttonktp")) {
                            selfieButton.setVisibility(View.GONE);
                            ktpButton.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    status.setText(summa.get("setkanan"));
                    status.setVisibility(View.VISIBLE);
                }
            }
        }

        int loadtextcolor;
        // Status rows use "colortext", where "-" means the default list_text color. fotoselfie
        // rows parse "warna1", fotoktp rows parse "warna2", and all others use list_text.
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
        // otherwise.
        if(summa.get("iddata").equals("status")) {
            if(summa.get("colortext").equals("-"))
                loadtextcolor = ContextCompat.getColor(activity, R.color.list_text);

            else loadtextcolor = Color.parseColor(summa.get("colortext"));

        } else {
            if(summa.get("iddata").equals("fotoselfie"))
                loadtextcolor = Color.parseColor(summa.get("warna1"));

            else if(summa.get("iddata").equals("fotoktp"))
                loadtextcolor = Color.parseColor(summa.get("warna2"));

            else loadtextcolor = ContextCompat.getColor(activity, R.color.list_text);
        }

        status.setTextColor(loadtextcolor);

        // Set on every bind so that a recycled bold status row does not leave a later row bold.
        if(summa.get("iddata").equals("status"))
            status.setTypeface(null, Typeface.BOLD);
        else
            status.setTypeface(null, Typeface.NORMAL);

        // Button rows take the opposite background from other rows. Example: position 3 is odd, so
        // a button row there gets bg_list_row1 and any other row bg_list_row2; at position 4 it is
        // the reverse.
        if(isAlternate(position)) {
            if(summa.get("iddata").equals("buttonselfie") || summa.get("iddata").equals("buttonktp"))
                backgroundRes = R.drawable.bg_list_row1;
                else
                    backgroundRes = R.drawable.bg_list_row2;
        } else {
            if(summa.get("iddata").equals("buttonselfie") || summa.get("iddata").equals("buttonktp"))
                backgroundRes = R.drawable.bg_list_row2;
            else
                backgroundRes = R.drawable.bg_list_row1;
        }

        rowBackground.setBackgroundResource(backgroundRes);

        return vi;
    }

    /**
     * Tests the lowest bit: true for odd positions such as 1 and 3, false for 0 and 2.
     */
    boolean isAlternate(int pos) {
        return (pos & 1) != 0;
    }

    private void onSelfieButtonClick(View view) {
        AmbilFotoSelfie(view);
    }

    private void onKtpButtonClick(View view) {
        AmbilFotoKTP(view);
    }
}
