/*
 * Presenter type with no members beyond what BasePresenter provides.
 */
package com.selritor.pksitinerary.presenter;

public class EsignContextPresenter extends BasePresenter {

}
