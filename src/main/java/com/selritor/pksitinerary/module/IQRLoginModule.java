/*
 * A single no-argument callback signalling completion, with no result or failure variant.
 */
package com.selritor.pksitinerary.module;

public interface IQRLoginModule {

    void onQRFinish();
}
