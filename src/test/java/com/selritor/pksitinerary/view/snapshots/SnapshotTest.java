/*
 * Walks the snapshot flow end to end. From the snapshot home, it opens the selection screen and
 * adds a photo as if from the camera and another as if picked, sends both, then checks the
 * snapshots table and the record list. The camera result is faked by writing a JPEG to the file
 * the capture intent names, inside the cache dir's snapshots folder. The pick returns a file Uri
 * as the result data. After sending, the test polls the store for two new rows, then the record
 * list for the same total, then opens the first record in WebActy.
 */
package com.selritor.pksitinerary.view.snapshots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.StandInTest;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.module.bean.SnapshotBean;
import com.selritor.pksitinerary.view.other.WebActy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Store;

/** Quick snapshots: take and pick policy photos, upload them, see them in the records. */
public class SnapshotTest extends StandInTest {

    @Test
    public void aTakenAndAPickedPhotoAreUploadedAndListedInTheRecords() throws Exception {
        loggedInAs("agent01", "pks1234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActSnapshot home = Robolectric.buildActivity(ActSnapshot.class).setup().get();
        home.findViewById(R.id.mPhotoBut).performClick();
        SnapshotsSelActy sel = Robolectric.buildActivity(SnapshotsSelActy.class, shadowOf(home).getNextStartedActivity())
                .setup().get();

        // The camera writes its picture where the screen asked.
        sel.findViewById(R.id.mPhotoBut).performClick();
        Intent camera = shadowOf(sel).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output Uri must come from the screen's own file authority. Its last segment serves
        // as the file name and later as the qktoken.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(SnapshotsSelActy.FILE_AUTHORITY, out.getAuthority());
        String taken = out.getLastPathSegment();
        // Writes a real 8x8 JPEG at the named output path before the result arrives, as a camera
        // app would.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(sel.getCacheDir(), "snapshots/" + taken));
        // An empty intent is enough, since the image is already at the output path.
        shadowOf(sel).receiveResult(camera, Activity.RESULT_OK, new Intent());

        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page2.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        sel.findViewById(R.id.mImgBut).performClick();
        Intent chooser = shadowOf(sel).getNextStartedActivityForResult().intent;
        shadowOf(sel).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RecyclerView waiting = sel.findViewById(R.id.mRecyView);
        // Both photos wait in the list before sending.
        assertEquals(2, waiting.getAdapter().getItemCount());

        // A baseline row count, because the table may already hold snapshots.
        int before = backend.store().rows("snapshots").size();
        sel.findViewById(R.id.mSendBut).performClick();
        assertEquals(sel.getString(R.string.snapshot_upload_sent), ShadowToast.getTextOfLatestToast());
        // The toast shows and the waiting list empties at once on send, while the upload completes
        // later.
        assertEquals(0, waiting.getAdapter().getItemCount());
        waitFor(() -> backend.store().rows("snapshots").size() == before + 2);
        // The taken photo's row is found by qktoken equal to its file name, and it is stored as a
        // base64 JPEG with tp 1.
        JsonObject row = backend.store().first("snapshots", Store.eq("qktoken", taken));
        assertEquals(1, Store.num(row, "tp"));
        assertTrue(Store.str(row, "pics").startsWith("data:image/jpeg;base64,"));

        home.findViewById(R.id.mRecordBut).performClick();
        SnpRecordListActy records = Robolectric.buildActivity(SnpRecordListActy.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        RecyclerView list = records.findViewById(R.id.mRecyView);
        // The record list shows every snapshot row, the earlier ones plus the two new ones.
        waitFor(() -> list.getAdapter().getItemCount() == before + 2);
        List<?> data = ((UtilAdapter) list.getAdapter()).getListData();
        assertTrue(((SnapshotBean) data.get(0)).getPics().startsWith("data:image/jpeg;base64,"));
        // Lets the RecyclerView lay out its items, so the view holder at position 0 exists to be
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardview).performClick();
        Intent web = shadowOf(records).getNextStartedActivity();
        assertEquals(WebActy.class.getName(), web.getComponent().getClassName());
        // The tapped record opens WebActy with its pics string passed as the URL extra.
        assertEquals(((SnapshotBean) data.get(0)).getPics(), web.getStringExtra(WebActy.WEB_URL));
    }
}
