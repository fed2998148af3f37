/*
 * Plays one Vimeo video whose link and title arrive as the intent extras "vimeo" and "title". A
 * loading dialog shows while VimeoExtractor resolves the link into stream URLs. On success one
 * stream is chosen and played in the VideoView with a media controller. When there are no streams
 * or extraction fails, closeWithError shows a toast and ends the screen. Every view change from
 * the extraction callbacks goes through runOnUiThread.
 */
package com.taltemex.lkliffstyle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

import vimeoextractor.OnVimeoExtractionListener;
import vimeoextractor.VimeoExtractor;
import vimeoextractor.VimeoVideo;

public class LkLiViewActivity extends AppCompatActivity {
    String vimeoLink = null;
    /**
     * Set by the stream loop in onSuccess and read later by the UI-thread runnable.
     */
    String vimeoMp4Link = null;
    VideoView myVideoView = null;
    private ProgressDialog progressDialog;
    private ImageView backclick;
    private TextView videotitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lkliactivity_videoview);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait loading data");
        // The dialog stays up until playback is requested or closeWithError runs.
        progressDialog.show();

        Intent intent = getIntent();
        vimeoLink = intent.getStringExtra("vimeo");
        myVideoView = findViewById(R.id.LkLivimeoPlayer);
        // The controller adds play, pause and seek controls tied to this VideoView.
        myVideoView.setMediaController(new MediaController(this));
        backclick=findViewById(R.id.backclick);
        backclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon behaves like the system back button.
                onBackPressed();

            }
        });
        videotitle=findViewById(R.id.videotitle);
        videotitle.setText(getIntent().getStringExtra("title"));
        if (!vimeoLink.isEmpty()){
            VimeoExtractor.getInstance().fetchVideoWithURL(vimeoLink, null, new OnVimeoExtractionListener() {
                @Override
                public void onSuccess(VimeoVideo video) {
                    // Each entry overwrites the choice until the "1080" stream stops the loop, so
                    // it wins; without one the last stream in map order does.
                    for(Map.Entry<String, String> entry : video.getStreams().entrySet()){
                        vimeoMp4Link = entry.getValue();
                        if (entry.getKey().equals("1080")){
                            break;
                        }
                    }
                    // This stays null only when the stream map is empty.
                    if (vimeoMp4Link != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                myVideoView.setVideoURI(Uri.parse(vimeoMp4Link));
                                myVideoView.requestFocus();
                                // Calling start right after setVideoURI only marks the video to
                                // play; VideoView begins playback once the stream is prepared.
                                myVideoView.start();
                                // The dialog closes when playback is requested, not when the first
                                // frame appears.
                                progressDialog.dismiss();
                            }
                        });
                    }
                    else {
                        closeWithError();
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    throwable.printStackTrace();
                    // A link that can't be resolved ends like a video with no streams.
                    closeWithError();
                }
            });
        }
    }

    /** Closes the loading dialog, shows the video error and closes the screen, on the UI thread. */
    private void closeWithError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(LkLiViewActivity.this, getString(R.string.video_error), Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}
