package com.zennoria.myStudyroom.presenter;

import com.zennoria.myStudyroom.base.BaseFrgmentPresenter;
import com.zennoria.myStudyroom.iview.MainMessageIview;

/**
 * Presenter 不直接引用具体的view(ui)和modle
 */
public class MainMessagePersenter extends BaseFrgmentPresenter<MainMessageIview> {
}
