/*
 * Exercises CusCanEditInsActy in add and edit mode. The screen is opened from the customer tab
 * that CustomersTest prepares, or built directly with CUS_ACTYTYPE 0. Each test types into fields
 * with type, saves through mInsEditBut, and checks the toast, whether the screen finished, its
 * result code and the customers row read back through customer. Further tests cover delete, a
 * refused update, picking a photo through the MediaStore and gallery, and the dial, mail and map
 * intents. The refused-update test restores the customer in a finally block.
 */
package com.selritor.pksitinerary.view.cus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dralavio.android.rzalbum.ui.GalleryActivity;
import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.utils.Tool;
import com.selritor.pksitinerary.view.other.PhotoBrowserActy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import backend.Store;

/** Add, edit and delete, photo, call / mail / map: CusCanEditInsActy. */
public class CusEditTest extends CustomersTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the first customers row with that exact name, as stored in the backend.
     */
    private static JsonObject customer(String name) {
        return backend.store().first("customers", Store.eq("cus_name", name));
    }

    @Test
    public void addFromTheListShowsTheNewCustomerThere() {
        openCustomers();
        // The tab's add button starts CusCanEditInsActy, and the recorded intent builds it with
        // the extras the list supplies.
        tab.findViewById(R.id.mFabBut).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        CusCanEditInsActy add = Robolectric.buildActivity(CusCanEditInsActy.class, started).setup().get();
        type(add, R.id.mEditName, "周新客");
        type(add, R.id.mEditMobile, "0912000111");
        type(add, R.id.mEditMap, "台北市松山區八德路四段1號");
        add.findViewById(R.id.mTextMarriage).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        add.findViewById(R.id.mInsEditBut).performClick();
        // A successful add closes the screen, so waiting for isFinishing waits for the save to
        // complete.
        waitFor(add::isFinishing);
        assertEquals(text(R.string.unite_insert_ok), ShadowToast.getTextOfLatestToast());
        // picked 未婚, stored as the code the app reads back as 未婚
        assertEquals(text(R.string.cus_un_marriage), Tool.marriageIntToStr(Store.num(customer("周新客"), "marriage"), add));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Hands the add screen's result back to the main screen so the customer list reloads.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        waitFor(() -> names().contains("周新客"));
        // Position 1 because position 0 is the "#" section header row, as
        // company30045HasNoAddButton shows.
        assertEquals("周新客", names().get(1));
        // Removes the added customer so later tests see only the seeded list.
        backend.store().delete("customers", Store.eq("cus_name", "周新客"));
    }

    @Test
    public void company30045HasNoAddButton() {
        openCustomers("sic01", "sic1234");
        assertEquals(View.GONE, tab.findViewById(R.id.mFabBut).getVisibility());
        // Only the section header and a single customer are listed for this login.
        assertEquals(Arrays.asList("#" + text(R.string.cus_section_all), "吳國華"), names());
    }

    @Test
    public void emptyNameIsRefusedBeforeAnyCall() {
        CusCanEditInsActy add = Robolectric.buildActivity(CusCanEditInsActy.class,
                new Intent().putExtra("CUS_ACTYTYPE", 0)).setup().get();
        // A name of only spaces must count as empty.
        type(add, R.id.mEditName, "  ");
        type(add, R.id.mEditMobile, "0912000111");
        type(add, R.id.mEditMap, "台北市");
        add.findViewById(R.id.mInsEditBut).performClick();
        assertEquals(text(R.string.sche_no_name), ShadowToast.getTextOfLatestToast());
        // The refusal happens before any save, so the screen stays open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void editSavesAndDeleteRemovesFromTheList() {
        openCustomers();
        CusCanEditInsActy edit = openFromList(CusCanEditInsActy.class, "張志明").get();
        // The edit form is filled in from the stored customer.
        assertEquals("0966234567", ((EditText) edit.findViewById(R.id.mEditMobile)).getText().toString());
        type(edit, R.id.mEditMobile, "0966000000");
        edit.findViewById(R.id.mInsEditBut).performClick();
        waitFor(() -> text(R.string.unite_edit_ok).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0966000000", Store.str(customer("張志明"), "mobile"));
        // Unlike add, a successful edit leaves the screen open.
        assertFalse(edit.isFinishing());

        ((Toolbar) edit.findViewById(R.id.mToolBar)).getMenu().performIdentifierAction(101, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Menu item 101 asks to delete; after confirming, the screen finishes.
        waitFor(edit::isFinishing);
        assertEquals(text(R.string.cus_del_ok), ShadowToast.getTextOfLatestToast());
        // Uses the edit screen's own intent and result code to tell the list to reload.
        shadowOf(main).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        // Waits until the list is shown again and no longer contains the deleted customer.
        waitFor(() -> list.getVisibility() == View.VISIBLE && !names().contains("張志明"));
    }

    @Test
    public void aRefusedWriteSaysItFailed() {
        openCustomers();
        CusCanEditInsActy edit = openFromList(CusCanEditInsActy.class, "陳怡君").get();
        // Deleted meanwhile on another device: the update is refused.
        backend.store().update("customers", Store.eq("mccode", 4002), r -> r.addProperty("deleted", true));
        try {
            // Saves the unchanged form; the backend refuses it because the customer is marked
            // deleted.
            edit.findViewById(R.id.mInsEditBut).performClick();
            waitFor(() -> text(R.string.unite_edit_fail).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(edit.isFinishing());
        } finally {
            backend.store().update("customers", Store.eq("mccode", 4002), r -> r.addProperty("deleted", false));
        }
    }

    @Test
    public void aPickedPhotoIsSentWithTheSaveAndCanBeViewed() throws Exception {
        // A photo in the device's MediaStore, as a camera app leaves it.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "cus.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // insert returns the new media row's Uri, and its DATA column gives the file path the test
        // must create.
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        // The parent directories may not exist yet, and the write below would fail without them.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Writes a real 8 by 8 PNG so the gallery and the upload have an actual file to read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granting READ_MEDIA_IMAGES lets the gallery list the image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");

        openCustomers();
        CusCanEditInsActy edit = openFromList(CusCanEditInsActy.class, "王建民").get();
        // The photo icon opens a grid dialog: child 1 picks a photo, child 0 views the current
        // one.
        edit.findViewById(R.id.mImgUserPhoto).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.mRZGridView)).getChildAt(1).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.album_recycler);
        shadowOf(Looper.getMainLooper()).idle();
        // The first grid item is the image inserted above; confirming returns it and finishes the
        // gallery.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        gallery.findViewById(R.id.album_confirm).performClick();
        assertTrue(gallery.isFinishing());
        // Delivers the gallery's own result code and intent back to the customer screen.
        shadowOf(edit).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        edit.findViewById(R.id.mImgUserPhoto).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.mRZGridView)).getChildAt(0).performClick();
        Intent view = shadowOf(edit).getNextStartedActivity();
        assertEquals(PhotoBrowserActy.class.getName(), view.getComponent().getClassName());
        assertEquals(0, view.getIntExtra("USER_WITCH", -1));
        // The viewer is given index 0 and the picked file's path.
        assertEquals(path, view.getStringExtra("USER_PHOTO"));
        // Building the viewer checks that it opens with those extras without throwing.
        Robolectric.buildActivity(PhotoBrowserActy.class, view).setup();

        edit.findViewById(R.id.mInsEditBut).performClick();
        waitFor(() -> text(R.string.unite_edit_ok).equals(ShadowToast.getTextOfLatestToast()));
        String link = Store.str(customer("王建民"), "files_link");
        // After the save, files_link starts with the backend's URL and ends in .png, showing the
        // photo was uploaded with the save.
        assertTrue(link, link.startsWith(backend.url()) && link.endsWith(".png"));
    }

    @Test
    public void callMailAndMapLeaveForTheirApps() throws Exception {
        // Installs a maps app so the geo intent below has an app to go to.
        installMaps();
        openCustomers();
        CusCanEditInsActy edit = openFromList(CusCanEditInsActy.class, "李大同").get();
        edit.findViewById(R.id.mImgPhone).performClick();
        // Idling lets the phone popup window appear before its content view is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTextPopupMobile).performClick();
        Intent dial = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0911222333", dial.getData().toString());
        edit.findViewById(R.id.mImgList).performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mTextPopupMail).performClick();
        // The mail entry starts ACTION_SENDTO with the customer's mailto address.
        Intent mail = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:datong.li@example.com", mail.getData().toString());
        edit.findViewById(R.id.mImgMap).performClick();
        // The map icon sends a geo URI whose query is the customer's stored address.
        assertEquals("geo:0,0?z=15&q=台北市信義區市府路45號", shadowOf(edit).getNextStartedActivity().getData().toString());
    }
}
