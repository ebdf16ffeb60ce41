package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.MainMessageListBean;

public interface MainMessage2Iview {


    /**
     * The page number and the unread message count travel with the bean.
     */
    void setRecyclerView(MainMessageListBean bean, int page, int messageCount);

    void updateMessageCountNum(int count, int position);//更新消息数 未读之类的;

    void joinRoom(CreatRoomBean bean);

    void noMoney();

    void noSeat();


    void onError();

}
