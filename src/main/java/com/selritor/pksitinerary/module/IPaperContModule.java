/*
 * Only a failure callback, carrying an int code and no message.
 */
package com.selritor.pksitinerary.module;

public interface IPaperContModule {

    void getPaperContFail(int code);
}
