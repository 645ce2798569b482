/*
 * Passes the image chosen in the system picker to EditingActivity by storing its Uri in
 * AppData.imageUri, not in the intent.
 */
package com.torretia.hallphotoeditor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torretia.hallphotoeditor.R;
import com.torretia.hallphotoeditor.Utils.AppData;

/** Start screen: edit a picked photo or open the album; back opens the exit prompt. */
public class MainActivity extends AppCompatActivity {

    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
        findViewById(R.id.btn_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AlbumActivty.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, leaves imageUri as it was and opens nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            AppData.imageUri = data.getData();
            startActivity(new Intent(this, EditingActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this screen; it only opens ExitAct on top.
        startActivity(new Intent(this, ExitAct.class));
    }
}
