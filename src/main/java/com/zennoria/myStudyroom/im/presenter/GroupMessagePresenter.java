/*
 * Presenter for the group message fragment view; it adds nothing to its base class.
 */
package com.zennoria.myStudyroom.im.presenter;

import com.zennoria.myStudyroom.base.BaseFrgmentPresenter;
import com.zennoria.myStudyroom.im.iview.GroupMessageView;

public class GroupMessagePresenter extends BaseFrgmentPresenter<GroupMessageView> {
}
