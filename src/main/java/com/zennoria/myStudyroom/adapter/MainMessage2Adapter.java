/*
 * Lists new messages with the sender's nickname highlighted, an unread marker and a day header.
 * The nickname is wrapped in a font tag colored #F9759C and the text is parsed with Html.fromHtml.
 * The header shows the first ten characters of createtdate and appears only where that day differs
 * from the previous row's day.
 */
package com.zennoria.myStudyroom.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennoria.myStudyroom.R;
import com.zennoria.myStudyroom.bean.MainMessageBean;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseViewHolder;

/**
 * 用于展示新消息列表
 */
public class MainMessage2Adapter extends BaseQuickAdapter<MainMessageBean, BaseViewHolder> {
    public MainMessage2Adapter() {
        super(R.layout.item_main_message2, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainMessageBean item) {
        String nickname = item.getNickname();
        String content_message = item.getNewscontent();
        String replaceContent = "";
        if (!TextUtils.isEmpty(nickname)) {
            // Every occurrence of the nickname is wrapped; the content must be non-null whenever a
            // nickname is present.
            replaceContent = content_message.replace(nickname, "<font color=\"#F9759C\">" + nickname + "</font>");
        }else{
            replaceContent=content_message;
        }
        Spanned result_message_content = Html.fromHtml(replaceContent);
        helper.setText(R.id.tv_message_content, result_message_content);

        int layoutPosition = helper.getAdapterPosition();
        //获取日期并格式化
        String createtdate = item.getCreatetdate();
        String date_str = null;
        // Only timestamps longer than ten characters yield a day; a shorter or exactly
        // ten-character value leaves date_str null, which hides the header on every row but the
        // first.
        if (createtdate != null && createtdate.length() > 10) {
            date_str = createtdate.substring(0, 10);
        }
        // Only the string 0 counts as unread; null or any other value hides the marker.
        if("0".equals(item.getNewsread())){
            //未读
            helper.setVisible(R.id.tv_read_state,true);
        }else{
            helper.setVisible(R.id.tv_read_state,false);
        }

        TextView time = helper.getView(R.id.tv_date);
        if (layoutPosition >= 1) {
            //判断是否需要显示日期
            MainMessageBean item_last = getItem(layoutPosition - 1);
            if(item_last!=null){
                String createtdate_last = item_last.getCreatetdate();
                String date_str_last = null;
                if (createtdate_last != null && createtdate_last.length() > 10) {
                    date_str_last = createtdate_last.substring(0, 10);
                }

                // For example, in a run of rows whose timestamps start with the same ten
                // characters, only the first row shows the header.
                if (date_str != null && date_str_last != null && !date_str.equals(date_str_last)) {
                    //显示日期
                    time.setVisibility(View.VISIBLE);
                    time.setText(date_str);
                } else {
                    //不显示
                    time.setVisibility(View.GONE);
                }
            }

        } else {
            //显示日期
            time.setVisibility(View.VISIBLE);
            time.setText(date_str);
        }


    }
}
