/*
 * Tests the video library, the document screens and the news list against the backend's store. row
 * waits until a list holds the position and returns its holder. tapRow clicks that holder's first
 * click view and returns the intent it started. start checks that this intent targets the expected
 * class before building that activity. Several tests change users, media or fixtures in the store
 * and then watch the screen, or the store, react.
 */
package com.selritor.pksitinerary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.view.ed.EDActy;
import com.selritor.pksitinerary.view.ed.EDContActy;
import com.selritor.pksitinerary.view.ed.EDDemixingActy;
import com.selritor.pksitinerary.view.news.ActNew;
import com.selritor.pksitinerary.view.other.VideoPlayActy;
import com.selritor.pksitinerary.view.video.VideoActy;
import com.selritor.pksitinerary.view.video.VideoContActy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Auth;
import backend.Store;

/** The video library, the documents and the company news. */
public class LibraryTest extends StandInTest {

    private static BaseViewHolder row(Activity a, int pos) {
        RecyclerView list = a.findViewById(R.id.mRecyView);
        // Waits for the adapter to have an item at pos and then idles for layout. The holder can
        // still be null when the row is off screen, so a caller scrolls first for far rows.
        waitFor(() -> list.getAdapter().getItemCount() > pos);
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseViewHolder) list.findViewHolderForAdapterPosition(pos);
    }

    private static Intent tapRow(Activity a, int pos) {
        // Uses the first registered click view, the one that opens the row's item.
        row(a, pos).getClickViews()[0].performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails right away when the tap launched a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void watchAVideoCountsTheView() {
        loggedInAs("agent01", "pks1234");
        VideoActy kinds = Robolectric.buildActivity(VideoActy.class).setup().get();
        VideoContActy videos = start(VideoContActy.class, tapRow(kinds, 0));
        Intent play = tapRow(videos, 0);
        start(VideoPlayActy.class, play);
        // The play is counted on the backend: the test passes once the store's view_cnt for vdcode
        // 10011 reaches the value the test expects after this one play.
        waitFor(() -> Store.num(backend.store().first("media", Store.eq("vdcode", 10011)), "view_cnt") == 32);
    }

    @Test
    public void aPullRefusedForItsTokenShowsTheVideosAgainOnRetry() {
        loggedInAs("agent01", "pks1234");
        VideoActy kinds = Robolectric.buildActivity(VideoActy.class).setup().get();
        VideoContActy videos = start(VideoContActy.class, tapRow(kinds, 0));
        row(videos, 0);
        // Kept so the real hash can be put back before the retry.
        String hash = Store.str(backend.store().first("users", Store.eq("uid", "agent01")), "pwd_hash");
        // Changing the stored hash makes the token the app sends fail, so the next request is
        // refused with a token error.
        backend.store().update("users", Store.eq("uid", "agent01"), r -> r.addProperty("pwd_hash", "0"));
        SwipeRefreshLayout swipe = videos.findViewById(R.id.mSwipeView);
        // A pull shows the spinner, then calls the listener.
        swipe.setRefreshing(true);
        pull(swipe);
        // The tag matches the one showTokenErrorDialog uses to show the retry dialog.
        waitFor(() -> videos.getSupportFragmentManager().findFragmentByTag("UtilDialog") != null);
        RecyclerView list = videos.findViewById(R.id.mRecyView);
        // While the request is refused the list is hidden.
        assertEquals(View.INVISIBLE, list.getVisibility());

        backend.store().update("users", Store.eq("uid", "agent01"), r -> r.addProperty("pwd_hash", hash));
        DialogFragment retry = (DialogFragment) videos.getSupportFragmentManager().findFragmentByTag("UtilDialog");
        // button1 is the dialog's positive button, which repeats the refused load with the hash
        // already restored.
        retry.getDialog().findViewById(android.R.id.button1).performClick();
        waitFor(() -> list.getVisibility() == View.VISIBLE);
    }

    @Test
    public void browseSearchAndReadADocument() {
        loggedInAs("agent01", "pks1234");
        EDActy top = Robolectric.buildActivity(EDActy.class).setup().get();
        EDDemixingActy kinds = start(EDDemixingActy.class, tapRow(top, 0));
        EDContActy docs = start(EDContActy.class, tapRow(kinds, 0));
        // Waiting for at least two documents shows the search really narrows the list down to one.
        row(docs, 1);
        Toolbar bar = docs.findViewById(R.id.mToolBar);
        bar.getMenu().findItem(R.id.action_search).expandActionView();
        ((SearchView) bar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("費率", true);
        RecyclerView list = docs.findViewById(R.id.mRecyView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(docs, 0);
        Dialog html = ShadowDialog.getLatestDialog();
        // trim drops the line breaks that rendered HTML paragraphs leave around the text.
        assertEquals("各年齡層費率一覽。", ((TextView) html.findViewById(R.id.mTextCont)).getText().toString().trim());
        html.findViewById(R.id.mTextClose).performClick();
        assertFalse(html.isShowing());
    }

    @Test
    public void aDbsUsersDocumentLinksCarryItsSignature() {
        JsonObject user = backend.store().first("users", Store.eq("uid", "agent01"));
        // Copies agent01's row as a DBS user with its own uid, man_code and rcode, then inserts it
        // as a new user.
        user.addProperty("uid", "dbs01");
        user.addProperty("man_code", 10090);
        user.addProperty("rcode", "DBS");
        backend.store().insert("users", user);
        loggedInAs("dbs01", "pks1234");
        EDContActy docs = Robolectric.buildActivity(EDContActy.class,
                new Intent().putExtra(EDContActy.EDCONT_TYPE, "10311")).setup().get();
        TextView file = row(docs, 0).itemView.findViewById(R.id.mTextFile);
        // Reads the link from the first URLSpan in the file text.
        String url = ((Spanned) file.getText()).getSpans(0, file.length(), URLSpan.class)[0].getURL();
        assertTrue(url, url.startsWith("http://files.example/ed/10401.pdf?id=10401&ManCode=10090&Token="));
        // Seven is the length of "&Token=", so the rest of the URL is the token, checked against
        // the new user's row.
        assertTrue(Auth.tokenOk(user, url.substring(url.indexOf("&Token=") + 7)));
    }

    @Test
    public void newsOpensItsLink() {
        loggedInAs("agent01", "pks1234");
        // A second item whose picture address has no query.
        JsonObject item = new JsonObject();
        item.addProperty("NCode", 10502);
        item.addProperty("NCType", 1);
        item.addProperty("Title", "新春團拜");
        item.addProperty("Description", "<p><img src=\"http://news.example/img/10502.jpg\" /></p><p>新年快樂。</p>");
        item.addProperty("Link", "http://news.example/NewsDetail.aspx?NCode=10502&ChannelType=1");
        JsonObject fixture = new JsonObject();
        // The fixture adds the item to the backend's answers for APPNews.ashx with NCType=1.
        fixture.addProperty("endpoint", "APPNews.ashx");
        fixture.addProperty("selector", "NCType=1");
        fixture.addProperty("cno", 0);
        fixture.addProperty("man_code", 0);
        fixture.addProperty("seq", 99);
        fixture.add("row_json", item);
        backend.store().insert("fixtures", fixture);
        ActNew news = Robolectric.buildActivity(ActNew.class).setup().get();
        Intent open = tapRow(news, 0);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The first row is the seeded item 10501, not the one added here.
        assertEquals("http://news.example/NewsDetail.aspx?NCode=10501&ChannelType=1", open.getDataString());
        RecyclerView list = news.findViewById(R.id.mRecyView);
        int last = list.getAdapter().getItemCount() - 1;
        // Scrolled so the last holder is bound before row looks it up.
        list.scrollToPosition(last);
        BaseViewHolder added = row(news, last);
        assertEquals("新春團拜", ((TextView) added.itemView.findViewById(R.id.lbltitle)).getText().toString());
        // The picture address has no query, and the image view must still be shown.
        assertEquals(View.VISIBLE, added.itemView.findViewById(R.id.imageView).getVisibility());
    }
}
