package com.zennoria.myStudyroom.presenter;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.iview.MessageIview;

/**
 * Presenter 不直接引用具体的view(ui)和modle
 */
public class MessagePresenter extends BasePresenter<MessageIview> {
}
