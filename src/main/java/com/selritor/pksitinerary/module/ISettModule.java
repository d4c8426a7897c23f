/*
 * Callback pair: a photo String on success, or a code and message.
 */
package com.selritor.pksitinerary.module;

public interface ISettModule {

    void getPhotoSuccess(String photo);

    void getPhotoFail(int code, String msg);
}
