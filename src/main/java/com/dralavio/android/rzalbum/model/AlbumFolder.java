package com.dralavio.android.rzalbum.model;

import java.util.ArrayList;

/**
 * One folder (MediaStore bucket) of photos; AlbumScanner also builds an all-photos folder that is
 * listed first and checked.
 */
public class AlbumFolder {
    private int folderId;
    private String folderName;
    private int pickColor;
    private boolean isCheck;
    /**
     * Final and handed out live by getFolderPhotos, so callers fill the folder by adding to this
     * list.
     */
    private final ArrayList<AlbumPhoto> folderPhotos = new ArrayList<>();

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setPickColor(int pickColor) {
        this.pickColor = pickColor;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /** The photos of the folder, in query order; never null. */
    public ArrayList<AlbumPhoto> getFolderPhotos() {
        // Returns the list itself, not a copy; GalleryActivity copies its items into its own list.
        return folderPhotos;
    }
}
