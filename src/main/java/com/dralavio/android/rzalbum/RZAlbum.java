package com.dralavio.android.rzalbum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dralavio.android.rzalbum.model.AlbumPhoto;
import com.dralavio.android.rzalbum.ui.GalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the album picker: RZAlbum.ofAppName(name).setLimitCount(n)...start(activity or fragment,
 * requestCode) opens GalleryActivity; in onActivityResult RZAlbum.parseResult(data) gives the
 * photos picked, in the order they were ticked.
 */
public final class RZAlbum {
    public static final String EXTRA_APP_NAME = "RZALBUM_APP_NAME";
    public static final String EXTRA_LIMIT_COUNT = "RZALBUM_LIMIT_COUNT";
    public static final String EXTRA_STATUS_BAR_COLOR = "RZALBUM_STATUS_BAR_COLOR";
    public static final String EXTRA_TOOLBAR_COLOR = "RZALBUM_TOOLBAR_COLOR";
    public static final String EXTRA_TOOLBAR_TITLE = "RZALBUM_TOOLBAR_TITLE";
    public static final String EXTRA_DIALOG_ICON = "RZALBUM_DIALOG_ICON";
    public static final String EXTRA_RESULT = "RZALBUM_RESULT";

    private final String appName;
    /**
     * Defaults to one photo when setLimitCount is never called.
     */
    private int limitCount = 1;
    private int statusBarColor;
    private int toolBarColor;
    private String toolBarTitle;
    private int dialogIcon;

    private RZAlbum(String appName) {
        this.appName = appName;
    }

    /** Starts a picker set-up; the app name titles the picker's dialogs. */
    public static RZAlbum ofAppName(String appName) {
        return new RZAlbum(appName);
    }

    /** How many photos may be ticked at most (at least 1). */
    public RZAlbum setLimitCount(int limitCount) {
        // Zero or a negative count becomes 1, so the picker always allows at least one tick;
        // GalleryActivity clamps the same way again.
        this.limitCount = Math.max(1, limitCount);
        return this;
    }

    /**
     * 0, the default, means unset: GalleryActivity then keeps the layout's own colour. The same
     * holds for the toolbar colour.
     */
    public RZAlbum setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    /** The toolbar colour, also the colour of a ticked photo's mark. */
    public RZAlbum setToolBarColor(int toolBarColor) {
        this.toolBarColor = toolBarColor;
        return this;
    }

    public RZAlbum setToolBarTitle(String toolBarTitle) {
        this.toolBarTitle = toolBarTitle;
        return this;
    }

    /** Icon of the picker's dialogs (the storage permission refusal). */
    public RZAlbum setDialogIcon(int dialogIcon) {
        // 0, the default, shows the dialog with no icon.
        this.dialogIcon = dialogIcon;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        // The result comes back to the fragment's own onActivityResult, not to its activity's.
        fragment.startActivityForResult(intent(fragment.getContext()), requestCode);
    }

    /**
     * Every key here is read back in GalleryActivity.onCreate, so both sides must keep using these
     * constants.
     */
    private Intent intent(Context context) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(EXTRA_APP_NAME, appName);
        intent.putExtra(EXTRA_LIMIT_COUNT, limitCount);
        intent.putExtra(EXTRA_STATUS_BAR_COLOR, statusBarColor);
        intent.putExtra(EXTRA_TOOLBAR_COLOR, toolBarColor);
        intent.putExtra(EXTRA_TOOLBAR_TITLE, toolBarTitle);
        intent.putExtra(EXTRA_DIALOG_ICON, dialogIcon);
        return intent;
    }

    /** The result Intent GalleryActivity finishes with. */
    public static Intent buildResult(ArrayList<AlbumPhoto> photos) {
        Intent data = new Intent();
        // Takes an ArrayList because putParcelableArrayListExtra accepts no other list type.
        data.putParcelableArrayListExtra(EXTRA_RESULT, photos);
        return data;
    }

    /** The photos picked, in the order ticked; empty when there is no result. */
    public static List<AlbumPhoto> parseResult(Intent data) {
        // A null Intent, as after the back button, and an Intent without the extra both give an
        // empty list, never null.
        ArrayList<AlbumPhoto> photos = data == null ? null : data.<AlbumPhoto>getParcelableArrayListExtra(EXTRA_RESULT);
        return photos == null ? new ArrayList<AlbumPhoto>() : photos;
    }
}
