/*
 * Reads image rows from the Android MediaStore and turns them into AlbumPhoto objects grouped into
 * AlbumFolder lists. One shared AlbumScanner, created by instances, holds the pick color and the
 * GIF flag that every later scan uses. getPhotoAlbum walks the external image table once. It puts
 * each kept photo both into a leading all-photos folder and into a folder keyed by its bucket
 * name. getSinglePhoto reads one content Uri with the same projection, and both methods read
 * columns by position, so they depend on the order of PROJECTTION_IMAGES.
 */
package com.dralavio.android.rzalbum.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.dralavio.android.rzalbum.model.AlbumFolder;
import com.dralavio.android.rzalbum.model.AlbumPhoto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AlbumScanner {

    private static final String TAG = "AlbumScanner";
    /**
     * Shared instance; once set, every later instances call returns it unchanged.
     */
    private static AlbumScanner scanner;
    /**
     * When false, getPhotoAlbum leaves out rows whose MIME type is image/gif.
     */
    private boolean showGif;

    private AlbumScanner(int pickColor, boolean showGif) {
        this.pickColor = pickColor;
        this.showGif = showGif;
    }

    /**
     * Copied into every AlbumPhoto and AlbumFolder this scanner builds.
     */
    private int pickColor;

    /**
     * Double-checked locking lets only the first call create the scanner, so the arguments of
     * later calls are ignored. For example, if the first call passed showGif false, a second call
     * with showGif true still returns a scanner that hides GIFs.
     */
    public static AlbumScanner instances(int pickColor, boolean showGif) {
        if (scanner == null) {
            synchronized (AlbumScanner.class) {
                if (scanner == null) {
                    scanner = new AlbumScanner(pickColor, showGif);
                }
            }
        }

        return scanner;
    }


    /**
     * Column order is a contract: both query methods read values by index 0 to 19 in exactly this
     * order, so inserting or reordering an entry shifts every getX call below.
     */
    private String[] PROJECTTION_IMAGES = {
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DESCRIPTION,
            MediaStore.Images.Media.IS_PRIVATE,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media.MINI_THUMB_MAGIC,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.PICASA_ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media._ID
    };

    /**
     * Returns the all-photos folder named folderName first, followed by one folder per bucket
     * display name in HashMap iteration order, which is not stable. Rows arrive sorted by _ID
     * ascending.
     */
    public List<AlbumFolder> getPhotoAlbum(@NonNull Context context, String folderName) {

        Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTTION_IMAGES, null, MediaStore.Images.Media._ID);

        // A failed query yields an empty list without even the all-photos folder, so callers must
        // not assume index 0 exists.
        if (cursor == null){
            return new ArrayList<AlbumFolder>();
        }

        // Keyed by bucket display name rather than bucket id, so two buckets sharing a name merge
        // into one folder that keeps the id of the first photo seen.
        Map<String ,AlbumFolder>  map =  new HashMap<>();
        // Folder that collects every photo, listed first and checked by default
        AlbumFolder all = new AlbumFolder();
        all.setFolderName(folderName);
        all.setPickColor(pickColor);
        all.setCheck(true);

        while (cursor.moveToNext()){

            String folderNameValue= cursor.getString(0);
            int folderIdValue= cursor.getInt(1);
            int dateTakenValue = cursor.getInt(2);
            // Null descriptions become empty strings; the other string columns are passed on as
            // read, possibly null.
            String descriptionValue = cursor.getString(3) == null ? "" :cursor.getString(3);
            int isPrivateValue = cursor.getInt(4);
            double latitudeValue = cursor.getDouble(5);
            double longitudeValue = cursor.getDouble(6);
            int miniThumbValue = cursor.getInt(7);
            int orientationValue = cursor.getInt(8);
            String picassoValue = cursor.getString(9);
            String pathValue = cursor.getString(10);
            long addTimeValue = cursor.getLong(11);
            long modifyTimeValue = cursor.getLong(12);
            String displayNameValue = cursor.getString(13);
            int heightValue = cursor.getInt(14);
            String mimeTypeValue = cursor.getString(15);
            int widthValue = cursor.getInt(16);
            long sizeValue = cursor.getLong(17);
            String titleValue = cursor.getString(18);
            int photoIdValue = cursor.getInt(19);

            // isPrivate becomes true only for the value 1; false and 0 are fixed initial values
            // given to every new photo.
            AlbumPhoto albumPhoto= new AlbumPhoto(folderNameValue, photoIdValue, descriptionValue,
                    latitudeValue, longitudeValue, orientationValue, addTimeValue, modifyTimeValue,
                    displayNameValue, widthValue, heightValue, sizeValue, mimeTypeValue,
                    isPrivateValue == 1, pathValue, false, 0, pickColor);

            // Example: with showGif false, an image/gif row is skipped entirely while an
            // image/jpeg row is added; with showGif true both are kept.
            if (!mimeTypeValue.equals("image/gif") || showGif){
                // The same AlbumPhoto object goes into both the all-photos folder and its bucket
                // folder, so a change made through one is seen through the other.
                all.getFolderPhotos().add(albumPhoto);

                AlbumFolder folder = map.get(folderNameValue);
                if (folder == null){
                    folder = new AlbumFolder();
                    folder.setFolderId(folderIdValue);
                    folder.setFolderName(folderNameValue);
                    folder.getFolderPhotos().add(albumPhoto);
                    folder.setPickColor(pickColor);
                    map.put(folderNameValue, folder);
                }else{
                    folder.getFolderPhotos().add(albumPhoto);
                }
            }
        }

        cursor.close();

        List<AlbumFolder> albumFolders  = new ArrayList<>();
        albumFolders.add(all);
        for(Map.Entry<String ,AlbumFolder> entry : map.entrySet()){
            albumFolders.add(entry.getValue());
        }
        return albumFolders;
    }

    /***
     * get single Photo
     */
    public AlbumPhoto getSinglePhoto(@NonNull Context context, @NonNull Uri uri) {
        // Queries the given Uri with the same projection, but no GIF filter is applied here. If
        // the Uri matches several rows, each one overwrites albumPhoto, and the last row in _ID
        // order is returned.
        Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(), uri, PROJECTTION_IMAGES,
                null, MediaStore.Images.Media._ID);

        // Null is returned here for a failed query, and also later when the cursor has no rows,
        // since albumPhoto then stays null.
        if (cursor == null){
            return null;
        }
        AlbumPhoto albumPhoto = null;
        while (cursor.moveToNext()){

            String folderNameValue= cursor.getString(0);
            int folderIdValue= cursor.getInt(1);
            int dateTakenValue = cursor.getInt(2);
            String descriptionValue = cursor.getString(3) == null ? "" :cursor.getString(3);
            int isPrivateValue = cursor.getInt(4);
            double latitudeValue = cursor.getDouble(5);
            double longitudeValue = cursor.getDouble(6);
            int miniThumbValue = cursor.getInt(7);
            int orientationValue = cursor.getInt(8);
            String picassoValue = cursor.getString(9);
            String pathValue = cursor.getString(10);
            long addTimeValue = cursor.getLong(11);
            long modifyTimeValue = cursor.getLong(12);
            String displayNameValue = cursor.getString(13);
            int heightValue = cursor.getInt(14);
            String mimeTypeValue = cursor.getString(15);
            int widthValue = cursor.getInt(16);
            long sizeValue = cursor.getLong(17);
            String titleValue = cursor.getString(18);
            int photoIdValue = cursor.getInt(19);

            albumPhoto= new AlbumPhoto(folderNameValue, photoIdValue, descriptionValue,
                    latitudeValue, longitudeValue, orientationValue, addTimeValue, modifyTimeValue,
                    displayNameValue, widthValue, heightValue, sizeValue, mimeTypeValue,
                    isPrivateValue == 1, pathValue, false, 0, pickColor);

        }
        cursor.close();
        return albumPhoto;
    }
}
