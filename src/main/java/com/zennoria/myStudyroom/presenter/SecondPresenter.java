/*
 * Presenter for the SecondIview screen that adds nothing to BaseFrgmentPresenter.
 */
package com.zennoria.myStudyroom.presenter;

import com.zennoria.myStudyroom.base.BaseFrgmentPresenter;
import com.zennoria.myStudyroom.iview.SecondIview;

public class SecondPresenter extends BaseFrgmentPresenter<SecondIview> {
    public SecondPresenter() {

    }


}
