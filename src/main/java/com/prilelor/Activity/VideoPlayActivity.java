/*
 * Plays the URL or path from the "link" extra in a full-screen VideoView. A MediaController
 * supplies the play, pause and seek controls, and playback starts as soon as the view has its URI.
 */
package com.prilelor.Activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import com.aws.asicon.R;
import com.prilelor.model.Statusbar;

public class VideoPlayActivity extends Activity {
    VideoView video;
    Button btnplayvideo;
    Typeface font;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplay_activity);
        font=Typeface.createFromAsset(getAssets(),"fonts/fontawesome-webfont.ttf");
        getIntent();
        Statusbar.StatusbarColor(this);
        video=(VideoView)findViewById(R.id.videoview);

        String path = getIntent().getStringExtra("link");
            System.out.println("ph--->"+path);
        // Anchoring the controller to the video and giving it the video as its player makes the
        // controls appear over the view and act on it.
        MediaController mc= new MediaController(this);
        mc.setAnchorView(video);
        mc.setMediaPlayer(video);
          Uri uri = Uri.parse(path);
        video.setMediaController(mc);
        video.setVideoURI(uri);
        video.start();
    }
}
