/*
 * Record view callbacks: refresh with an untyped list, or signal a save.
 */
package com.zennoria.myStudyroom.iview;

import java.util.List;

public interface RecordIview {


    void Refresh(List list);                //刷新

    void save();           //保存文件

}
