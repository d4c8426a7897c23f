/*
 * Exercises ProductActy and the screens reached from it, logged in as agent01 before every test.
 * Whole result sets are compared as lists of ProductBean names read from the adapter after each
 * filter or search. Filter choices go through popup windows found via the application shadow, and
 * the search goes through the field's editor action. Tapping a product opens ProContActy, whose
 * news icon leads to ProNewsActy and then WebActy, each built from the intent its predecessor
 * recorded.
 */
package com.selritor.pksitinerary.view.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.module.bean.ProductBean;
import com.selritor.pksitinerary.view.other.WebActy;
import com.selritor.pksitinerary.widget.ProItemView;
import com.selritor.pksitinerary.widget.RZGridView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Products with their filters, and a product's terms and its news. */
public class ProductTest extends StandInTest {

    @Before
    public void login() {
        loggedInAs("agent01", "pks1234");
    }

    /**
     * Reads the adapter's data rather than its views, so rows not yet laid out still count. The
     * adapter must be a UtilAdapter holding ProductBean items, or the casts throw
     * ClassCastException.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object o : ((com.selritor.pksitinerary.adapter.UtilAdapter) list.getAdapter()).getListData()) {
            out.add(((ProductBean) o).getPro_Name());
        }
        return out;
    }

    /**
     * Idling first lets a pending layout create the holder; the caller must already have waited
     * for a row at this position.
     */
    private static void tapRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void productsFollowTheCompanyAndCategoryFilters() {
        ProductActy acty = Robolectric.buildActivity(ProductActy.class).setup().get();
        RecyclerView list = acty.findViewById(R.id.mRecyView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // A PKS agent starts on the second life insurer of the filter list.
        assertEquals(List.of("台灣人壽好享福終身壽險", "台灣人壽安心意外傷害附約", "台灣人壽鑫富利變額壽險"), names(list));

        RZGridView filters = acty.findViewById(R.id.mRZGridView);
        // Child 1 of the filter grid opens the company popup, and idling lets it show before
        // getLatestPopupWindow is read.
        filters.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The company list is taken as child 1 of the popup's content view, so this lookup depends
        // on that layout order.
        RecyclerView companies = (RecyclerView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(1);
        companies.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTextCompany).performClick();
        // Waits for a name from the newly chosen company rather than for a row count, because the
        // old list still has rows while the reload is pending.
        waitFor(() -> names(list).contains("南山美滿人生終身壽險"));
        assertEquals(List.of("南山美滿人生終身壽險", "南山新住院醫療附約"), names(list));

        // The category filter narrows the chosen company's products.
        filters.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This popup's content view is itself a ProItemView. A tag is toggled in its flow view,
        // and the choice is applied only by the OK button.
        ProItemView items = (ProItemView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup tags = items.findViewById(R.id.mRZFlowView);
        tags.getChildAt(1).performClick();
        items.findViewById(R.id.mOKBut).performClick();
        // Waits for exactly one row, the narrowed result, so the assertion does not read the
        // unfiltered list.
        waitFor(() -> names(list).size() == 1);
        assertEquals("南山新住院醫療附約", names(list).get(0));
    }

    @Test
    public void aSearchFindsByNameAndANameWithNoMatchSaysThereIsNoProduct() {
        ProductActy acty = Robolectric.buildActivity(ProductActy.class).setup().get();
        RecyclerView list = acty.findViewById(R.id.mRecyView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        EditText search = acty.findViewById(R.id.txtsearch);
        shadowOf(acty).setCurrentFocus(search);
        search.setText("好享福");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Also waiting for the field to be enabled means the list is read after the search
        // completes, not during an earlier state that happens to hold one row.
        waitFor(() -> search.isEnabled() && names(list).size() == 1);
        assertEquals("台灣人壽好享福終身壽險", names(list).get(0));

        search.setText("沒有這個商品");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match does not change the row count, so the field becoming enabled
        // again is what shows the search finished before the toast is read.
        waitFor(search::isEnabled);
        assertEquals(acty.getString(R.string.pro_no_product), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProductShowsItsTermsAndItsNewsOpenInTheBrowserScreen() {
        ProductActy acty = Robolectric.buildActivity(ProductActy.class).setup().get();
        RecyclerView list = acty.findViewById(R.id.mRecyView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        tapRow(list, 0);
        Intent next = shadowOf(acty).getNextStartedActivity();
        assertEquals(ProContActy.class.getName(), next.getComponent().getClassName());

        ProContActy cont = Robolectric.buildActivity(ProContActy.class, next).setup().get();
        RZGridView terms = cont.findViewById(R.id.mRZGridView);
        // Term rows are added to the grid as children after loading, so the child count is polled.
        waitFor(() -> terms.getChildCount() > 0);
        // 好享福 has a term row and a special-surcharge row.
        assertEquals(2, terms.getChildCount());
        assertEquals("特加：10~10年", ((TextView) terms.getChildAt(1)).getText().toString());
        assertEquals("台灣人壽好享福終身壽險", ((TextView) cont.findViewById(R.id.mTextProName)).getText().toString());

        cont.findViewById(R.id.mImgNews).performClick();
        next = shadowOf(cont).getNextStartedActivity();
        assertEquals(ProNewsActy.class.getName(), next.getComponent().getClassName());
        ProNewsActy news = Robolectric.buildActivity(ProNewsActy.class, next).setup().get();
        RecyclerView newsList = news.findViewById(R.id.mRecyView);
        waitFor(() -> newsList.getAdapter().getItemCount() > 0);
        assertEquals(1, newsList.getAdapter().getItemCount());
        tapRow(newsList, 0);
        next = shadowOf(news).getNextStartedActivity();
        assertEquals(WebActy.class.getName(), next.getComponent().getClassName());
        assertEquals("好享福終身壽險 新增高保額優惠", next.getStringExtra(WebActy.WEB_TITLE));
        // Only the news code is required in the URL; the rest of it is left unchecked.
        assertTrue(next.getStringExtra(WebActy.WEB_URL).contains("NCode=7003"));
        // Setting up WebActy from this intent shows the browser screen can be created from these
        // extras without throwing.
        Robolectric.buildActivity(WebActy.class, next).setup();
    }
}
