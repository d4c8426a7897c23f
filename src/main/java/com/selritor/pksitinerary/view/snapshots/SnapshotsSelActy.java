/*
 * Builds a queue of photos and uploads it with one press. A photo comes either from the camera,
 * which writes through a FileProvider URI into cache/snapshots, or from the picker, whose content
 * is copied into the same folder. Each photo is queued as a SnapBean with its path and the time it
 * was added, and shown in a three-column grid. photoFile and the queue are written to the instance
 * state and read back in onCreate, so a recreated activity still finds the camera's file and its
 * queue. Sending issues one presenter request per queued photo and then empties the queue.
 */
package com.selritor.pksitinerary.view.snapshots;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.UtilAdapter;
import com.selritor.pksitinerary.adapter.factory.ITypeVH;
import com.selritor.pksitinerary.base.BaseActy;
import com.selritor.pksitinerary.module.IUniteIEDModel;
import com.selritor.pksitinerary.presenter.SnapshotPresenter;
import com.selritor.pksitinerary.utils.TimeTool;
import com.selritor.pksitinerary.utils.Tool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照上傳：拍照或選取照片，加入待上傳清單後一次上傳
 */
public class SnapshotsSelActy extends BaseActy implements View.OnClickListener, IUniteIEDModel {

    /**
     * FileProvider 的 authority，與 AndroidManifest 的 provider 相同
     */
    public static final String FILE_AUTHORITY = "com.selritor.pksitinerary.snapshots";
    /**
     * Each code is distinct, so onActivityResult can tell a camera result from a picker result,
     * and onRequestPermissionsResult can recognise its own request.
     */
    private static final int REQUEST_CAMERA = 7101;
    private static final int REQUEST_PICK = 7102;
    private static final int REQUEST_PERMISSION_CAMERA = 7103;

    private RecyclerView mRecyView;
    private TextView mTextInfo;
    private Button mPhotoBut, mImgBut, mSendBut;
    private UtilAdapter adapter;
    private SnapshotPresenter snapshotPresenter;
    /*待上傳的照片*/
    private ArrayList<SnapBean> list;
    /*拍照存放的檔案*/
    private File photoFile;

    @Override
    public int getLayoutID() {
        return R.layout.activity_snapshots_sel_acty;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created before the restore and before initView, because showList reads it.
        list = new ArrayList<>();
        if (savedInstanceState != null) {
            // The camera app may run while this activity is recreated; the path is restored so
            // that the REQUEST_CAMERA branch can still find the file.
            String photo = savedInstanceState.getString("photoFile");
            if (photo != null) {
                photoFile = new File(photo);
            }
            ArrayList<String> paths = savedInstanceState.getStringArrayList("snapPaths");
            ArrayList<String> dates = savedInstanceState.getStringArrayList("snapDates");
            if (paths != null && dates != null) {
                // The loop stops at the shorter of the two lists, so a path is paired only with
                // the date at the same index.
                for (int i = 0; i < paths.size() && i < dates.size(); i++) {
                    list.add(new SnapBean(paths.get(i), dates.get(i)));
                }
            }
        }
        initView();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
        // Paths and dates are saved as two parallel lists in queue order; onCreate pairs them
        // again by index.
        ArrayList<String> paths = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();
        for (SnapBean bean : list) {
            paths.add(bean.getImgPath());
            dates.add(bean.getUploadDate());
        }
        outState.putStringArrayList("snapPaths", paths);
        outState.putStringArrayList("snapDates", dates);
    }

    private void initView() {
        Toolbar mToolBar = findViewById(R.id.mToolBar);
        mToolBar.setTitle(getResources().getString(R.string.unite_home_camupload));
        mToolBar.setTitleTextColor(Color.WHITE);
        mToolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyView = findViewById(R.id.mRecyView);
        mTextInfo = findViewById(R.id.mTextInfo);
        mPhotoBut = findViewById(R.id.mPhotoBut);
        mImgBut = findViewById(R.id.mImgBut);
        mSendBut = findViewById(R.id.mSendBut);
        mPhotoBut.setOnClickListener(this);
        mImgBut.setOnClickListener(this);
        mSendBut.setOnClickListener(this);
        // Three columns, so a queue of seven photos fills two full rows and one cell of a third.
        mRecyView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        adapter = new UtilAdapter(this, null);
        mRecyView.setAdapter(adapter);
        // The presenter reports back through onUniteSuccess and onUniteFail on this activity.
        snapshotPresenter = new SnapshotPresenter(this);
        showList();
    }

    private void showList() {
        adapter.resetDatas(list);
        // The hint text is visible only while the queue is empty.
        mTextInfo.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mPhotoBut:
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                } else {
                    openCamera();
                }
                break;
            case R.id.mImgBut:
                // The picker is limited to image types and is shown through a chooser titled with
                // unite_choose_photo.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(Intent.createChooser(pick, getResources().getString(R.string.unite_choose_photo)), REQUEST_PICK);
                break;
            case R.id.mSendBut:
                uploadPhotos();
                break;
        }
    }

    /**
     * 開啟相機，照片存到 cache/snapshots
     */
    private void openCamera() {
        File dir = new File(getCacheDir(), "snapshots");
        // mkdirs does nothing when the folder already exists; its result is not checked.
        dir.mkdirs();
        // photoFile is set before launching, because onActivityResult reads it to find the photo.
        photoFile = new File(dir, TimeTool.getPhotoFName() + ".jpeg");
        // The content URI lets the camera app write into this app's private cache folder.
        Uri uri = FileProvider.getUriForFile(this, FILE_AUTHORITY, photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The flag gives the camera app write access to that URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            showToast(getResources().getString(R.string.unite_photo_fail));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                showToast(getResources().getString(R.string.camera_permission_denied));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker, or any other result code besides RESULT_OK, adds nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                // A file length above 0 means the camera wrote data; File.length returns 0 for a
                // missing file, so such a photo is skipped.
                if (photoFile != null && photoFile.length() > 0) {
                    addPhoto(photoFile.getAbsolutePath());
                }
                break;
            case REQUEST_PICK:
                if (data != null && data.getData() != null) {
                    String path = copyToCache(data.getData());
                    if (path != null) {
                        addPhoto(path);
                    } else {
                        showToast(getResources().getString(R.string.unite_photo_fail));
                    }
                }
                break;
        }
    }

    private void addPhoto(String path) {
        // The date and 24-hour time at which the photo joined the queue, shown in its row.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.TAIWAN).format(new Date());
        list.add(new SnapBean(path, date));
        showList();
    }

    /**
     * 選取的照片複製到 cache/snapshots，之後以檔案路徑讀取
     */
    private String copyToCache(Uri uri) {
        String type = getContentResolver().getType(uri);
        // Only image/png keeps the .png extension; any other type, including a null one, is saved
        // as .jpeg.
        String ext = "image/png".equals(type) ? ".png" : ".jpeg";
        File dir = new File(getCacheDir(), "snapshots");
        dir.mkdirs();
        // The current queue size is appended to the name, so two picks that get the same base name
        // still differ; for example, the third queued pick ends in "_2".
        File out = new File(dir, TimeTool.getPhotoFName() + "_" + list.size() + ext);
        // try-with-resources closes both streams on every path, including the early return.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            // openInputStream can return null, in which case null goes back and the caller shows
            // the failure toast.
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; each pass writes
            // exactly the n bytes that were read.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 逐張上傳(Type 2, TP 1)，QKToken 為照片的檔名
     */
    private void uploadPhotos() {
        if (list.size() <= 0) {
            showToast(getResources().getString(R.string.unite_no_choose_photo));
            return;
        }
        for (SnapBean bean : list) {
            // The Base64 body and the extension are both derived from the queued file's path.
            String file = Tool.bitmapToBase64Str(1, bean.getImgPath(), null);
            String ext = Tool.getPhotoExt(bean.getImgPath());
            // The file name alone, without its folder, becomes the QKToken.
            String qkToken = new File(bean.getImgPath()).getName();
            snapshotPresenter.getSnaUpdateData(cno, manCode, rCode, 0, buildSignature(), imei,
                    2, file, ext, 1, qkToken);
        }
        // The queue empties as soon as the requests are issued, before any reply arrives; the
        // toast reports that the photos were sent.
        list.clear();
        showList();
        showToast(getResources().getString(R.string.snapshot_upload_sent));
    }

    @Override
    public void onUniteSuccess() {
    }

    @Override
    public void onUniteFail(int code, String msg) {
        // Each failed request shows its own toast, so two failures show it twice.
        showToast(getResources().getString(R.string.unite_photo_fail));
    }

    /**
     * 待上傳清單的一列：照片路徑與加入的時間(SnapshotsListViewHolder 顯示)
     */
    public static class SnapBean implements ITypeVH {

        /**
         * Absolute path of the photo's copy in cache/snapshots; it is also saved in the instance
         * state.
         */
        private String imgPath;
        /**
         * Time the photo was added, in the yyyy-MM-dd HH:mm form that addPhoto produces.
         */
        private String uploadDate;

        public SnapBean(String imgPath, String uploadDate) {
            this.imgPath = imgPath;
            this.uploadDate = uploadDate;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getUploadDate() {
            return uploadDate;
        }

        /**
         * Names the row layout used to display this item in the grid.
         */
        @Override
        public int layoutType() {
            return R.layout.adapter_snapshots_list_item;
        }
    }
}
