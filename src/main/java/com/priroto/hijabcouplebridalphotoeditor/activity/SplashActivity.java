/*
 * Startup screen: loads the bundled background images into PrirotoConfig.BG, shows one at random,
 * starts the Mobile Ads SDK and requests the remote JSON config. After five seconds it opens
 * MenuActivity. When the config response arrives, it overwrites shared PrirotoConfig fields that
 * later screens read: ad flags, KEY, the privacy URL, promote fields, tips and wallpapers. The
 * timer does not wait for that response, so the menu opens after five seconds whether or not the
 * response has arrived.
 */
package com.priroto.hijabcouplebridalphotoeditor.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.priroto.hijabcouplebridalphotoeditor.PrirotoConfig;
import com.priroto.hijabcouplebridalphotoeditor.R;
import com.priroto.hijabcouplebridalphotoeditor.model.InspirationsModel;
import com.priroto.hijabcouplebridalphotoeditor.model.TipsModel;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    ImageView ivBackground;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // readBg must run before the random pick below, which needs BG filled.
        readBg();

        ivBackground = findViewById(R.id.ivBackground);
        ivBackground.setImageBitmap(PrirotoConfig.BG.get(new Random().nextInt(PrirotoConfig.BG.size())));

        // Initialization completion is ignored; nothing here waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        loadRemoteConfig();

        // Runs 5000 ms in total with 1000 ms ticks; onTick does nothing, and only onFinish acts.
        timer = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                startActivity(new Intent(SplashActivity.this, MenuActivity.class));
                // Finishing removes the splash from the back stack, so back from the menu does not
                // return here.
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // A closed or recreated splash opens no menu; a recreated one runs its own timer.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Refills BG with every file under the background assets folder, decoded in listing order. Any
     * IOException is rethrown unchecked, so an unreadable asset stops startup instead of being
     * skipped.
     */
    private void readBg() {
        AssetManager am = getAssets();

        String[] strFiles;
        try {
            strFiles = am.list("background");
            // BG is static and outlives this activity, so clearing it first stops it gaining
            // duplicates each time the splash is created.
            PrirotoConfig.BG.clear();

            for (int i = 0; i < strFiles.length; i++){

                InputStream in = getAssets().open("background/" + strFiles[i]);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                PrirotoConfig.BG.add(bitmap);

            }

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends a GET to PrirotoConfig.URL_ADS through Volley, whose listeners run later on the main
     * thread.
     */
    private void loadRemoteConfig(){
        StringRequest stringRequest = new StringRequest(Request.Method.GET, PrirotoConfig.URL_ADS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Fields are assigned in order, and a missing or mistyped key throws
                        // JSONException, which is only printed. Values assigned before the failing
                        // key keep their new content, and everything after it keeps its old
                        // content. Example: if the Promote object is missing, INTERVAL through
                        // PRIVACY_POLICY are updated while the promote fields, tips and wallpapers
                        // stay untouched.
                        try {
                            JSONObject js = new JSONObject(response).getJSONObject("Ads");

                            PrirotoConfig.INTERVAL = js.getInt("INTERVAL");
                            PrirotoConfig.SHOW_BANNER_ONLIST = js.getBoolean("SHOW_BANNER_ONLIST");
                            PrirotoConfig.KEY = js.getString("KEY");
                            PrirotoConfig.PRIVACY_POLICY = js.getString("PRIVACY_POLICY");

                            JSONObject jsP = new JSONObject(response).getJSONObject("Promote");

                            PrirotoConfig.SHOW_PROMOTE_DIALOG = jsP.getBoolean("SHOW_PROMOTE_DIALOG");
                            PrirotoConfig.PROMOTE_GIF = jsP.getString("PROMOTE_GIF");
                            PrirotoConfig.PROMOTE_APP_ICON = jsP.getString("PROMOTE_APP_ICON");
                            PrirotoConfig.PROMOTE_APP_TITLE = jsP.getString("PROMOTE_APP_TITLE");
                            PrirotoConfig.PROMOTE_APP_DESC = jsP.getString("PROMOTE_APP_DESC");
                            PrirotoConfig.PROMOTE_PACKAGE_NAME = jsP.getString("PROMOTE_PACKAGE_NAME");

                            JSONArray jsArrayTips = new JSONObject(response).getJSONArray("5Tips");
                            // The list is cleared before refilling, so if a tip entry fails to
                            // parse it keeps only the entries read before that one.
                            PrirotoConfig.LIST_TIPS.clear();
                            for (int i = 0; i < jsArrayTips.length(); i++){
                                JSONObject jsTipsList = jsArrayTips.getJSONObject(i);

                                TipsModel model = new TipsModel(
                                        jsTipsList.getString("CONTENT_THUMB"),
                                        jsTipsList.getString("CONTENT_TITLE"),
                                        jsTipsList.getString("CONTENT_URL")
                                );

                                PrirotoConfig.LIST_TIPS.add(model);
                                Log.d("jatilog", "TIPS " + jsTipsList.getString("CONTENT_THUMB") + jsTipsList.getString("CONTENT_TITLE") + jsTipsList.getString("CONTENT_URL") );
                            }

                            // MenuActivity's five fixed cards show the tips in a new random order
                            // each launch; with more than five tips, which five appear also
                            // varies.
                            Collections.shuffle(PrirotoConfig.LIST_TIPS);

                            JSONArray jsArrayWall = new JSONObject(response).getJSONArray("Wallpaper");
                            // Wallpapers are replaced the same way but kept in server order.
                            PrirotoConfig.LIST_WALLPAPERS.clear();
                            for (int i = 0; i < jsArrayWall.length(); i++){
                                JSONObject jsWallList = jsArrayWall.getJSONObject(i);

                                InspirationsModel model = new InspirationsModel(
                                        jsWallList.getString("CONTENT_THUMB"),
                                        jsWallList.getString("CONTENT_TITLE"),
                                        jsWallList.getString("CONTENT_URL")
                                );

                                PrirotoConfig.LIST_WALLPAPERS.add(model);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a toast is shown, and every PrirotoConfig field keeps its current
                // value.
                Toast.makeText(SplashActivity.this, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
            }

        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The queue's cache is emptied before the request is added, so an earlier stored response
        // is not reused for this request.
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);

    }


}
