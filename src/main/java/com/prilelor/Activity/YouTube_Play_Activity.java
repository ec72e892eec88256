/*
 * Sends a video to whichever app handles a YouTube watch link, using the "link" extra as the video
 * id. It then finishes, so this activity does not stay on the back stack.
 */
package com.prilelor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class YouTube_Play_Activity extends Activity {
    String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoId = getIntent().getStringExtra("link");
        System.out.println("videoId--->" + videoId);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
        startActivity(intent);
        finish();
    }
}
