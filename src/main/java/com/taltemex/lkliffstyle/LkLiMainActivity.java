/*
 * Reads NewLkLiList.json from assets on a background thread and parses it with Gson into
 * LkLiVideoData. It then fills a horizontal category strip and a two-column video grid. A category
 * tap swaps the grid to that category; a video tap opens LkLiViewActivity with the video's link
 * and title. The overflow icon opens a popup with a privacy page and a share action. Both lists
 * are built only in onPostExecute, after loadJSONFromAsset has set videoData.
 */
package com.taltemex.lkliffstyle;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Browser;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.InputStream;

public class LkLiMainActivity extends AppCompatActivity {
    private RecyclerView videolist,categorylist;
    /**
     * Assigned on the worker thread inside doInBackground and read by both adapters once
     * onPostExecute runs.
     */
    private LkLiVideoData videoData;
    private LkLilListAdapter videolistAdapter;
    private Context context;
    private LkLiCategoryAdapter categoryAdapter;
    /**
     * Created in onPreExecute and dismissed at the end of loadData.
     */
    private ProgressDialog progressDialog;
    private ImageView moreclick;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lkliactivity_main);
        context=this;
        init();
        // The lists stay empty until this task's onPostExecute builds them.
        new GetVideoData().execute();

    }

    private void init() {
        videolist=findViewById(R.id.videolist);

        moreclick=findViewById(R.id.moreclick);
        categorylist=findViewById(R.id.categorylist);

        moreclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on each tap, anchored under the icon.
                PopupMenu popup = new PopupMenu(context, moreclick);
                //Inflating the Popup using xml file
                getMenuInflater().inflate(R.menu.lklimenu, popup.getMenu());
                popup.show();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        switch (menuItem.getItemId()) {
                            case R.id.privacy:

                              try {
                                  Intent privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy"));
                                  // The page opens as a separate task that is kept out of history,
                                  // so returning from the browser does not stack it on this app.
                                  privacyIntent.addFlags(
                                          Intent.FLAG_ACTIVITY_NO_HISTORY |
                                                  Intent.FLAG_ACTIVITY_NEW_TASK |
                                                  Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                                  Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                  // Gives the browser this app's id, so repeated opens reuse one
                                  // browser tab.
                                  privacyIntent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                                  // prefer Chrome, fall back to any browser
                                  try {
                                      // If Chrome is missing, startActivity throws. The inner
                                      // catch clears the package so any browser can take the link,
                                      // and the outer catch silently ignores the case where no
                                      // browser exists.
                                      privacyIntent.setPackage("com.android.chrome");
                                      startActivity(privacyIntent);
                                  } catch (Exception ex) {
                                      privacyIntent.setPackage(null);
                                      startActivity(privacyIntent);
                                  }
                              }catch (Exception e){

                              }
                                break;
                            case R.id.share:
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                // The store URL is added straight after the string resource with
                                // no separator, so the resource text has to supply any space.
                                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app_body)+"https://play.google.com/store/apps/details?id=" + getPackageName());
                                // The chooser makes the user pick a target on every share.
                                startActivity(Intent.createChooser(shareIntent, "Share"));
                                break;
                        }
                        // Returns true for every item, marking the click as handled.
                        return true;
                    }
                });
            }
        });
    }

    public class GetVideoData extends AsyncTask<Void,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog=new ProgressDialog(context);
            progressDialog.setMessage("Please Wait loading data");
            progressDialog.show();
            // Back cannot dismiss the dialog while loading, so the lists cannot be used before
            // they exist.
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The parsed videoData is the result that matters. The returned JSON text goes unused
            // by onPostExecute.
            return loadJSONFromAsset(context,"NewLkLiList.json");
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The category listener uses videolistAdapter only when a category is tapped, and by
            // then loadData below has created it.
            loadCategory();
            loadData();
        }
    }

    private void loadCategory() {
        categoryAdapter=new LkLiCategoryAdapter(context,videoData);
        categorylist.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        categorylist.setAdapter(categoryAdapter);
        categoryAdapter.onCategoryClick(new LkLiCategoryClick() {
            @Override
            public void onCategoryclick(int position) {
                // The position indexes the same list the category adapter displays.
                videolistAdapter.setdata(videoData.getNewVideos().get(position));
            }
        });
    }

    private void loadData() {
        // The grid starts on the first category, which matches the category adapter's default
        // selection of 0. This needs at least one category.
        videolistAdapter=new LkLilListAdapter(context,videoData.getNewVideos().get(0));
        videolist.setLayoutManager(new GridLayoutManager(this,2));
        videolist.setAdapter(videolistAdapter);
        videolistAdapter.onItemclickListener(new LkLiOnvideoClick() {
            @Override
            public void onvideoclick(String vimeourl,String title) {
                // An empty link is ignored and no screen opens.
                if(!vimeourl.equals("")){
                    Intent viewIntent=new Intent(LkLiMainActivity.this, LkLiViewActivity.class);
                    viewIntent.putExtra("vimeo",vimeourl);
                    viewIntent.putExtra("title",title);
                    startActivity(viewIntent);
                }
            }
        });
        // Dismissed only after both lists are attached.
        progressDialog.dismiss();
    }

    private String loadJSONFromAsset(Context context, String jsonFileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(jsonFileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            videoData=new Gson().fromJson(json,LkLiVideoData.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
