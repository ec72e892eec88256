/*
 * Lists three fixed dates taken from MediaGalleryActivity_Details constants. Tapping a date opens
 * that details activity with the date's text as the "date" extra. The back image starts
 * DashBoardActivity.
 */
package com.prilelor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.model.Statusbar;

public class MediaGalleryActivity extends Activity {
    TextView txtDate20, txtDate21, txtDate22;
    private ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediagallery_dates_activity);
        Statusbar.StatusbarColor(MediaGalleryActivity.this);
        txtDate20 = (TextView) findViewById(R.id.txtDate20);
        txtDate21 = (TextView) findViewById(R.id.txtDate21);
        txtDate22 = (TextView) findViewById(R.id.txtDate22);
        txtDate20.setText(MediaGalleryActivity_Details.TAG_DATE_20);
        txtDate21.setText(MediaGalleryActivity_Details.TAG_DATE_21);
        txtDate22.setText(MediaGalleryActivity_Details.TAG_DATE_22);

        // One listener serves all three labels by reading the text of the view that was tapped.
        View.OnClickListener dateClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaGalleryActivity.this, MediaGalleryActivity_Details.class);
                intent.putExtra("date", ((TextView) v).getText().toString());
                startActivity(intent);
            }
        };
        txtDate20.setOnClickListener(dateClick);
        txtDate21.setOnClickListener(dateClick);
        txtDate22.setOnClickListener(dateClick);

        imgback = (ImageView) findViewById(R.id.imgBack);
        imgback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts a new dashboard without finishing this activity, so this activity stays
                // on the back stack.
                Intent intent = new Intent(MediaGalleryActivity.this, DashBoardActivity.class);
                startActivity(intent);
            }
        });
    }
}
