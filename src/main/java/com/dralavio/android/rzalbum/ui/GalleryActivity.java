/*
 * Runs the picker screen: onCreate reads RZAlbum's extras and styles the toolbar, then either
 * loads photos at once or asks for the storage permission and loads them in
 * onRequestPermissionsResult. photos holds what the grid shows, and picked holds the ticked subset
 * in ticking order. onCheck is the only place picked and the tick numbers change, and each change
 * rebinds the whole grid and the confirm button's count. confirm hands a copy of picked back to
 * the caller; the back arrow, the refusal dialog or system back finish without a result, which the
 * caller sees as RESULT_CANCELED.
 */
package com.dralavio.android.rzalbum.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralavio.android.rzalbum.RZAlbum;
import com.dralavio.android.rzalbum.model.AlbumFolder;
import com.dralavio.android.rzalbum.model.AlbumPhoto;
import com.dralavio.android.rzalbum.module.listener.OnPrevBoxClickListener;
import com.dralavio.android.rzalbum.utils.AlbumScanner;
import com.selritor.pksitinerary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The album picker RZAlbum starts: a grid of every photo AlbumScanner finds in the MediaStore
 * (its all-photos folder); a tap ticks or unticks a photo, up to the limit count, and the confirm
 * button finishes with the ticked photos (RESULT_OK, read by RZAlbum.parseResult).
 */
public class GalleryActivity extends AppCompatActivity implements OnPrevBoxClickListener {
    private static final int REQUEST_STORAGE = 7001;
    private static final int SPAN_COUNT = 3;

    private String appName;
    private int limitCount;
    private int toolBarColor;
    private int dialogIcon;

    private RecyclerView mRecyView;
    private TextView mTextEmpty;
    private Button mConfirmBut;
    private PhotoAdapter adapter;

    /**
     * Every photo of the all-photos folder, in the scanner's order; grid positions index straight
     * into this list.
     */
    private final List<AlbumPhoto> photos = new ArrayList<>();
    /** Ticked photos in the order they were ticked. */
    private final ArrayList<AlbumPhoto> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity_gallery);

        appName = getIntent().getStringExtra(RZAlbum.EXTRA_APP_NAME);
        // Clamped again here, so a start Intent built without RZAlbum, or carrying a value below
        // 1, still allows at least one tick.
        limitCount = Math.max(1, getIntent().getIntExtra(RZAlbum.EXTRA_LIMIT_COUNT, 1));
        // A colour or icon extra of 0 counts as not set: the status bar, toolbar and dialog keep
        // their theme defaults. This also means fully transparent black (0) can't be chosen as a
        // colour.
        int statusBarColor = getIntent().getIntExtra(RZAlbum.EXTRA_STATUS_BAR_COLOR, 0);
        toolBarColor = getIntent().getIntExtra(RZAlbum.EXTRA_TOOLBAR_COLOR, 0);
        String title = getIntent().getStringExtra(RZAlbum.EXTRA_TOOLBAR_TITLE);
        dialogIcon = getIntent().getIntExtra(RZAlbum.EXTRA_DIALOG_ICON, 0);

        if (statusBarColor != 0) getWindow().setStatusBarColor(statusBarColor);
        Toolbar toolbar = findViewById(R.id.album_toolbar);
        if (toolBarColor != 0) toolbar.setBackgroundColor(toolBarColor);
        toolbar.setTitle(title == null ? getString(R.string.album_title_activity_gallery) : title);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyView = findViewById(R.id.album_recycler);
        mTextEmpty = findViewById(R.id.album_empty);
        mConfirmBut = findViewById(R.id.album_confirm);
        mRecyView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        adapter = new PhotoAdapter();
        mRecyView.setAdapter(adapter);
        mConfirmBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        showCount();

        // Photos are read only once the permission is known to be granted; otherwise the answer to
        // the request arrives in onRequestPermissionsResult, which loads them or shows the refusal
        // dialog.
        String permission = storagePermission();
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_STORAGE);
        }
    }

    /** Reading images needs READ_MEDIA_IMAGES from Android 13 on, READ_EXTERNAL_STORAGE before. */
    private static String storagePermission() {
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE) return;
        // grantResults can be empty when the request is interrupted, so an empty array is handled
        // as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            // The dialog can't be cancelled, so its only button is the way out, and it always
            // finishes the picker without a result.
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(appName == null ? getString(R.string.album_dialog_permission_failed) : appName)
                    .setMessage(getString(R.string.album_dialog_permission_failed) + "\n"
                            + getString(R.string.album_permission_storage_failed_hint))
                    .setCancelable(false)
                    .setPositiveButton(R.string.album_dialog_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            if (dialogIcon != 0) builder.setIcon(dialogIcon);
            builder.show();
        }
    }

    private void loadPhotos() {
        // toolBarColor is handed to the scanner. RZAlbum names it the tick mark colour, which
        // onBindViewHolder takes from each photo's pickColor.
        List<AlbumFolder> folders = AlbumScanner.instances(toolBarColor, false)
                .getPhotoAlbum(this, getString(R.string.album_all_image));
        photos.clear();
        // The first folder is the all-photos one.
        if (!folders.isEmpty()) photos.addAll(folders.get(0).getFolderPhotos());
        adapter.notifyDataSetChanged();
        mTextEmpty.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheck(boolean isChecked, int position) {
        AlbumPhoto photo = photos.get(position);
        if (isChecked) {
            // At the limit a new tick is refused with a toast and nothing changes, not even the
            // grid; unticking is always allowed. With a limit of 3 and three photos ticked, a
            // fourth tap only shows the toast.
            if (picked.size() >= limitCount) {
                Toast.makeText(this, getString(R.string.album_check_limit, limitCount), Toast.LENGTH_SHORT).show();
                return;
            }
            picked.add(photo);
            photo.setCheck(true);
        } else {
            // AlbumPhoto does not override equals, so this removes that same object from picked.
            // checkIndex is reset so a stale number can neither show nor travel back to the
            // caller.
            picked.remove(photo);
            photo.setCheck(false);
            photo.setCheckIndex(0);
        }
        // Renumber the ticks so they stay 1..n in ticking order.
        for (int i = 0; i < picked.size(); i++) picked.get(i).setCheckIndex(i + 1);
        // The whole grid rebinds because a single untick can change the number shown on every
        // other ticked photo. Ticking A, B and C gives 1, 2 and 3; unticking B then turns C from 3
        // into 2.
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        mConfirmBut.setText(getString(R.string.album_check) + " (" + picked.size() + "/" + limitCount + ")");
    }

    private void confirm() {
        // Confirming with nothing ticked only shows a toast; the picker stays open.
        if (picked.isEmpty()) {
            Toast.makeText(this, getString(R.string.album_check_little), Toast.LENGTH_SHORT).show();
            return;
        }
        // A copy of picked is passed, in ticking order, so the caller's list matches the numbers
        // shown on the marks.
        setResult(RESULT_OK, RZAlbum.buildResult(new ArrayList<>(picked)));
        finish();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {
        @NonNull
        @Override
        public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item_gallery, parent, false);
            return new PhotoHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final PhotoHolder holder, int position) {
            AlbumPhoto photo = photos.get(position);
            // Glide loads the file path the MediaStore reported and crops it to fill the cell.
            Glide.with(GalleryActivity.this).load(new File(photo.getPhotoPath()))
                    .centerCrop()
                    .into(holder.mImgPhoto);
            GradientDrawable mark = new GradientDrawable();
            mark.setShape(GradientDrawable.OVAL);
            mark.setStroke(3, Color.WHITE);
            // Ticked: the photo's pickColor, or blue when that is 0. Not ticked: a translucent
            // black (alpha 60 of 255).
            mark.setColor(photo.isCheck() ? (photo.getPickColor() != 0 ? photo.getPickColor() : Color.BLUE)
                    : Color.argb(60, 0, 0, 0));
            holder.mTextCheck.setBackground(mark);
            holder.mTextCheck.setText(photo.isCheck() ? String.valueOf(photo.getCheckIndex()) : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, since
                    // items can move before the tap. NO_POSITION means the holder is between
                    // layouts, and the tap is ignored.
                    int at = holder.getAdapterPosition();
                    if (at != RecyclerView.NO_POSITION) onCheck(!photos.get(at).isCheck(), at);
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }

    private static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView mImgPhoto;
        final TextView mTextCheck;

        PhotoHolder(View itemView) {
            super(itemView);
            mImgPhoto = itemView.findViewById(R.id.album_item_image);
            mTextCheck = itemView.findViewById(R.id.album_item_check);
        }
    }
}
