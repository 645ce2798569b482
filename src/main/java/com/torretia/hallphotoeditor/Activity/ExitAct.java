/*
 * An exit confirmation screen: "no" returns through onBackPressed, and "yes" calls finishAffinity,
 * which finishes this activity and those below it in the task that share its affinity. It also
 * shows a four-column grid of apps. loadApps builds this grid from a JSON string kept in the
 * "Apps" shared preferences under AppData.APPS_KEY.
 */
package com.torretia.hallphotoeditor.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torretia.hallphotoeditor.Adapter.AppAdapter;
import com.google.gson.Gson;

import com.torretia.hallphotoeditor.R;
import com.torretia.hallphotoeditor.Utils.AppData;
import com.torretia.hallphotoeditor.Utils.AppInfo;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExitAct extends Activity {

    /**
     * Opened in onCreate before loadApps reads from it.
     */
    private SharedPreferences prefs;
    private RecyclerView recyclerView;
    private AppAdapter appAdapter;
    private List<AppInfo> apps;

    Button noButton;
    Button yesButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //Load the saved apps list from preferences
    private void loadApps() {
        try {
            Gson gson = new Gson();
            String json = prefs.getString(AppData.APPS_KEY, "");

            if (!json.equals("")) {

                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("Apps");
                AppInfo[] appInfos = gson.fromJson(jsonArray.toString(), AppInfo[].class);

                // Arrays.asList returns a fixed-size list backed by the array, so adding or
                // removing items throws.
                this.apps = Arrays.asList(appInfos);

                recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
                appAdapter = new AppAdapter(this, this.apps);
                recyclerView.setAdapter(appAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        prefs = getSharedPreferences("Apps", MODE_PRIVATE);
        recyclerView = findViewById(R.id.recyclerView_id_cutp);
        noButton = findViewById(R.id.btn_no_cutp);
        yesButton = findViewById(R.id.btn_yes_cutp);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });

        // Runs last, after prefs and recyclerView have been assigned.
        loadApps();

    }
}
