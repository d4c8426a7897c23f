/*
 * Downloads an announcement feed, parses it into News rows for a pull-to-refresh list, and opens a
 * tapped row's link in a browser. Loading goes through several steps. refreshNewsTask runs on the
 * main thread and calls getNewsData, which starts DbGet on the feed URL. A worker thread blocks
 * for DbGet's result, then posts back to the main thread to start LoadDataTask. That task parses
 * in the background into its own list and swaps the result into the shared list only in
 * onPostExecute. newsArray is kept from the last parse so that myItemClick can look up a link by
 * row position.
 */
package com.selritor.pksitinerary.view.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.viewadapter.NewsAdapter;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.structure.News;
import com.selritor.pksitinerary.utils.DbGet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

//氣泡佈告欄頁面
public class ActNews extends BaseActy {

    private List<News> list;
    private NewsAdapter newsAdapter;
    private JSONArray newsArray;
    private JSONObject news;

    private Handler handler;

    private Toolbar mToolBar;

    private RecyclerView mRecyView;

    private SwipeRefreshLayout mSwipeView;

    /**
     * Posted to the main-thread handler. getNewsData returns at once, so the visible rows change
     * only later, in LoadDataTask.onPostExecute.
     */
    Runnable refreshNewsTask = new Runnable() {
        @Override
        public void run() {
            try {
                getNewsData();
                newsAdapter.notifyDataSetChanged();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 將id連結至物件，或處理物件屬性及畫面資料
    private void initView() {


        // Created on the main thread without a Looper argument, so this handler runs everything on
        // the main thread.
        handler = new Handler();

        list = new ArrayList<>();
        // The adapter holds this same list object, so the clear and addAll in onPostExecute change
        // what it shows.
        newsAdapter = new NewsAdapter(this, (ArrayList<News>) list);

        mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_news));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeView = findViewById(R.id.mSwipeView);
        mRecyView = findViewById(R.id.mRecyView);

        mSwipeView.setColorSchemeColors(Color.BLACK);
        mSwipeView.setDistanceToTriggerSync(defaultWidth);
        mSwipeView.post(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setRefreshing(false);
            }
        });
        // The spinner is hidden right away. The reload then goes on with no progress indicator.
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.post(refreshNewsTask);
                mSwipeView.setRefreshing(false);
            }
        });

        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setHasFixedSize(true);
        LinearLayoutManager newsLayoutManger = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyView.setLayoutManager(newsLayoutManger);
        mRecyView.setAdapter(newsAdapter);

        // This thread only posts the task back to the main handler, so the first load starts on
        // the main thread.
        new Thread() {
            @Override
            public void run() {
                handler.post(refreshNewsTask);
            }
        }.start();

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * It must run on the main thread, because AsyncTask.execute is called here. Callers reach it
     * through refreshNewsTask, which runs on the main handler.
     */
    public void getNewsData() throws ExecutionException, InterruptedException, JSONException, Exception {

        final DbGet newsGet = new DbGet();
        newsGet.execute("http://news.example/APPNews.ashx?MemCode=0&NCType=1");  // APP 公告

        new Thread() {
            @Override
            public void run() {
                final String newsString;
                try {
                    // get() blocks until DbGet finishes, so the wait happens on this worker thread
                    // rather than the main thread.
                    newsString = newsGet.get();
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty reply shows a toast and is still parsed. new JSONObject("")
                        // throws JSONException, so doInBackground returns false and the old rows
                        // stay.
                        if ("".equals(newsString)) {
                            Toast toast = Toast.makeText(ActNews.this, "請檢查網路是否正常", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }

                        new LoadDataTask().execute(newsString);
                    }
                });
            }
        }.start();

    }

    @SuppressLint("StaticFieldLeak")
    private class LoadDataTask extends AsyncTask<String, Void, Boolean> {

        private final List<News> loaded = new ArrayList<>();

        @Override
        protected Boolean doInBackground(String... newsString) {

            try {
                JSONObject jobject = new JSONObject(newsString[0]);
                // newsArray is replaced on every parse, and myItemClick later indexes into it.
                newsArray = jobject.getJSONArray("data");
                for (int i = 0; i < newsArray.length(); i++) {
                    news = newsArray.getJSONObject(i);
                    String newsTitle = news.getString("Title");
                    String newsLink = news.getString("Link");
                    String newsMessage = news.getString("Description");
                    // Keeps the text after the first "</p>". For example, "<p>a</p>tail" has
                    // "</p>" at index 4, so the text starts at 8 and gives "tail". If "</p>" is
                    // absent, indexOf returns -1 and the text starts at index 3.
                    String allDescription = newsMessage.substring(newsMessage.indexOf("</p>") + 4, newsMessage.length());
                    Document doc = Jsoup.parse(news.getString("Description"));
                    Element imgSection = doc.select("img").first();
                    if (imgSection != null) {
                        // Adds width 100% and height auto to the first img, then turns it into
                        // HTML. When "&amp" occurs, src is cut there and the rest resumes at
                        // "width". For example, <img src="a.jpg?x=1&amp;y=2" width="100%"
                        // height="auto"> becomes <img src="a.jpg?x=1" width="100%" height="auto">.
                        String s = imgSection.attr("width", "100%").attr("height", "auto").toString();
                        int ImgSrcLastIndex = s.indexOf("&amp");
                        int ImgWidthFirstIndex = s.indexOf("width");
                        // With an image, the message is the image HTML and the text is cleared.
                        // Without one, the message is empty and the text after "</p>" is kept.
                        allDescription = "";
                        newsMessage = ImgSrcLastIndex < 0 ? s : s.substring(0, ImgSrcLastIndex) + "\" " + s.substring(ImgWidthFirstIndex, s.length());
                    } else {
                        newsMessage = "";
                    }
                    // Rows collect in loaded, not list, so the list the adapter shows is touched
                    // only on the main thread.
                    loaded.add(new News(newsTitle, newsMessage, allDescription, newsLink));
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // On a parse failure the previous rows stay on screen.
            if (result) {
                list.clear();
                list.addAll(loaded);
                newsAdapter.notifyDataSetChanged();
            }
        }

    }

    public void myItemClick(View view) {
        try {
            // The row's adapter position is used as the index into newsArray. Both follow the same
            // order from the same parse. A view not in the list gives -1, and getJSONObject(-1)
            // throws JSONException, which is caught.
            int i = mRecyView.getChildAdapterPosition(view);
            news = newsArray.getJSONObject(i);
            String newsLink = news.getString("Link");
            Intent i_web = new Intent();
            i_web.setAction(Intent.ACTION_VIEW);
            i_web.setData(Uri.parse(newsLink));
            startActivity(i_web);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
