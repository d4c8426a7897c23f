/*
 * Covers the new-business report: NowPaActy collects the insured, ID, products, beneficiary,
 * first-year premium and a photo, then sends the report, and NowPaListActy with NowPaListContActy
 * show saved reports. Product choice goes through NowPaSActy and the photo through the album, both
 * started for a result whose code and data the test hands back to the form. The sent report is
 * checked in the backend store's nowpa rows and in the records list. Another test walks the form's
 * checks in order, and the last opens a stored record and its photo.
 */
package com.selritor.pksitinerary.view.nowpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dralavio.android.rzalbum.RZAlbum;
import com.dralavio.android.rzalbum.model.AlbumPhoto;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.module.bean.NowPaBean;
import com.selritor.pksitinerary.view.other.PhotoBrowserActy;
import com.selritor.pksitinerary.widget.RZGridView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Store;

/** The new-business report and the submitted reports. */
public class NowPaTest extends StandInTest {

    /**
     * Every test here needs a logged-in agent before any screen starts.
     */
    @Before
    public void login() {
        loggedInAs("agent01", "pks1234");
    }

    /**
     * Reads the shown text of a TextView by id, for forms and detail screens alike.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** NowPaActy once the first supplier's products have arrived. */
    private static NowPaActy openForm() {
        // The form loads its products after setup, so the wait ends only once the first product
        // text has arrived.
        NowPaActy form = Robolectric.buildActivity(NowPaActy.class).setup().get();
        waitFor(() -> text(form, R.id.mTextPro1).contains("南山美滿人生終身壽險"));
        return form;
    }

    /**
     * Fires the toolbar's insert action, which runs the form's checks and, when they pass, sends
     * the report.
     */
    private static void insert(NowPaActy form) {
        ((Toolbar) form.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(R.id.action_insert, 0);
    }

    /** Fills the beneficiary sheet of the first product: amount and the first unit. */
    private static void setBeneficiary(NowPaActy form, String amount) {
        // The beneficiary sheet is a dialog opened from the first product's beneficiary field, so
        // it is fetched as the latest dialog.
        form.findViewById(R.id.mTextBene1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.mEditBene)).setText(amount);
        ((RZGridView) sheet.findViewById(R.id.mRZGridView)).getChildAt(0).performClick();
        // The done button applies the amount and the first unit cell back to the form.
        sheet.findViewById(R.id.mDoneBut).performClick();
    }

    @Test
    public void aReportWithAPickedProductAndAPhotoIsSentAndListed() throws Exception {
        NowPaActy form = openForm();
        ((EditText) form.findViewById(R.id.mEditName)).setText("王小明");
        ((EditText) form.findViewById(R.id.mEditID)).setText("C123456789");

        // Tapping the first product field starts NowPaSActy for a result.
        form.findViewById(R.id.mTextPro1).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        NowPaSActy picker = Robolectric.buildActivity(NowPaSActy.class, pick).setup().get();
        RecyclerView products = picker.findViewById(R.id.mRecyView);
        // Idling lays out the picker list so its view holders can be reached.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, products.getAdapter().getItemCount());
        // The second product is picked by tapping its name cell, which ends the picker at once.
        products.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mTextName).performClick();
        assertTrue(picker.isFinishing());
        // The picker's own result code and intent are passed on unchanged, so the form receives
        // what the picker set.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(text(form, R.id.mTextPro1).contains("南山新住院醫療附約"));

        // Beneficiary and first-year premium are filled because the form refuses to send without
        // them.
        setBeneficiary(form, "2000");
        ((EditText) form.findViewById(R.id.mEditFYP1)).setText("4500");

        // A real 8x8 JPEG is written to the cache dir so the picked photo points at a file that
        // exists and can be read.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "policy.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        form.findViewById(R.id.mImgView).performClick();
        // Tapping the image view starts the album for a result.
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<AlbumPhoto> picked = new ArrayList<>();
        // The album entry carries the written file's absolute path and its length, tying the
        // picked photo to that file.
        picked.add(new AlbumPhoto("Camera", 1, "", 0, 0, 0, 0, 0, "policy.jpg", 8, 8, photo.length(),
                "image/jpeg", false, photo.getAbsolutePath(), true, 1, 0));
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, RZAlbum.buildResult(picked));

        insert(form);
        // Sending happens off the main thread, so the test waits for the insert-ok toast before
        // reading the store.
        waitFor(() -> form.getString(R.string.unite_insert_ok).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject row = backend.store().first("nowpa", Store.eq("insured", "王小明"));
        assertEquals(7001, Store.num(row, "sup_code"));
        // lines_json holds one entry per filled product; only the first product slot was used, so
        // exactly one line is expected.
        JsonArray lines = row.getAsJsonArray("lines_json");
        assertEquals(1, lines.size());
        assertEquals(7002, Store.num(lines.get(0).getAsJsonObject(), "pro_no"));
        // Only the extension is checked, and it is .jpeg even though the picked file is
        // policy.jpg, so the stored name is not the local file name.
        assertTrue(Store.str(row, "files_url").endsWith(".jpeg"));
        // The form is cleared for the next report.
        assertEquals("", text(form, R.id.mEditName));

        ((Toolbar) form.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(R.id.action_record, 0);
        // The record screen is started with no result expected, so it comes from
        // getNextStartedActivity.
        Intent records = shadowOf(form).getNextStartedActivity();
        NowPaListActy list = Robolectric.buildActivity(NowPaListActy.class, records).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyView);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // Index 0 is expected to be the report just sent, so the list must put the newest report
        // first.
        NowPaBean newest = (NowPaBean) ((UtilAdapter) rows.getAdapter()).getListData().get(0);
        assertEquals("王小明", newest.getInsured());
        assertEquals("南山新住院醫療附約", newest.getPro_Name());
    }

    @Test
    public void aReportMissingWhatTheFormChecksIsNotSent() {
        // Each insert stops at the first missing field, shows its toast and sends nothing; filling
        // that field moves the check on to the next one.
        NowPaActy form = openForm();
        insert(form);
        assertEquals(form.getString(R.string.nowpa_no_name), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.mEditName)).setText("王小明");
        insert(form);
        assertEquals(form.getString(R.string.nowpa_no_id), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.mEditID)).setText("C123456789");
        insert(form);
        assertEquals(form.getString(R.string.nowpa_no_bene), ShadowToast.getTextOfLatestToast());
        // With the beneficiary set, the premium is the only field still missing, so its toast
        // shows last.
        setBeneficiary(form, "100");
        insert(form);
        assertEquals(form.getString(R.string.nowpa_no_fyp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecordShowsItsProductsAndOpensItsPhoto() {
        // Started without extras, the record list loads the saved reports for the logged-in agent.
        NowPaListActy list = Robolectric.buildActivity(NowPaListActy.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.mRecyView);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        List<?> data = ((UtilAdapter) rows.getAdapter()).getListData();
        int at = 0;
        while (!"林美玲".equals(((NowPaBean) data.get(at)).getInsured())) at++;
        // Idling lays out the rows so the view holder at that position exists.
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.mCardView).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        NowPaListContActy cont = Robolectric.buildActivity(NowPaListContActy.class, next).setup().get();
        // The product text ends with the product name, so any prefix before it is ignored by the
        // check.
        assertTrue(text(cont, R.id.mTextPro1).endsWith("台灣人壽好享福終身壽險"));
        assertTrue(text(cont, R.id.mTextSupplier).contains("台灣人壽"));
        cont.findViewById(R.id.mImgView).performClick();
        next = shadowOf(cont).getNextStartedActivity();
        assertEquals(PhotoBrowserActy.class.getName(), next.getComponent().getClassName());
        // The photo browser gets the photo location in the USER_PHOTO extra, and it must end with
        // the stored file name.
        assertTrue(next.getStringExtra(PhotoBrowserActy.USER_PHOTO).endsWith("20240515_101500.jpeg"));
    }
}
