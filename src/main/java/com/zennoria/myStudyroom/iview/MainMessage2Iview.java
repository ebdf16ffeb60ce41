package com.zennoria.myStudyroom.iview;

import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.MainMessageListBean;

public interface MainMessage2Iview {


    /**
     * Two separate counts travel with the bean: size and msglistsize.
     */
    void setRecyclerView(MainMessageListBean bean, int size, int msglistsize);

    void updateMessageCountNum(int position, int count);//更新消息数 未读之类的;

    void joinRoom(CreatRoomBean bean);

    void noMoney();

    void noSeat();


    void onError();

}
