/*
 * Loads the recharge options and discount data for the stored phone, decides which options can be
 * chosen, and tracks which one is selected. rechargeList fetches through RechargeModel, passes the
 * response to the view, and stores the total, option list and discount list. filterData then sets
 * each option's enabled and selected flags before the list goes to the RecyclerView. onItemClick
 * moves the selection afterwards, so it needs rechargeList to have filled myList first. The dialog
 * methods only build and show dialogs from the values passed in or held by the base class.
 */
package com.zennoria.myStudyroom.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.PayDiscountBean;
import com.zennoria.myStudyroom.bean.RechargeBean;
import com.zennoria.myStudyroom.bean.RechargeItemBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.dialog.RechargeDialog1;
import com.zennoria.myStudyroom.dialog.RechargeSuccessDialog;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.RechargeIview;
import com.zennoria.myStudyroom.model.RechargeModel;
import com.zennoria.myStudyroom.util.DateUtil;
import com.zennoria.myStudyroom.view.recyclerviewhelper.BaseQuickAdapter;

import java.util.List;

/**
* @项目名称: myStudyroom
* @类名称: RechargePresenter
* @类描述:  充值的BasePresenter
*/
public class RechargePresenter extends BasePresenter<RechargeIview> implements BaseQuickAdapter.OnItemClickListener {
    /**当前的位子*/
    private int curentSelectPosition=0;
    /**充值接口*/
    private RechargeModel model;
    /**充值dialog*/
    private RechargeDialog1 rechargeDialog=null;
    /**总金额*/
    private double zongje;
    /**
     * Discount entries from the last fetch; filterData reads only the first one.
     */
    public List<PayDiscountBean> payDiscountList;
    /**充值的list*/
    private List<RechargeItemBean> myList;
    /**优惠活动的标题*/
    public String discountTitle;
    /**优惠活动是否开启*/
    public boolean discountIsEnable=false;
    public RechargePresenter() {
        model=new RechargeModel();
    }

    /**接收RecyclerView点击回调 使当前的位置是选中*/
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicking the row that is already selected does nothing. Otherwise the old row is cleared
        // and the new one marked, and the view gets both positions so it can redraw each. The
        // stored index changes last, so the old position is still known when the view is told.
        if (curentSelectPosition != position) {
            myList.get(curentSelectPosition).setSelect(false);
            myList.get(position).setSelect(true);
            Log.e("bsm",myList.toString());
            mviewReference.get().updateRecyclerPostion(curentSelectPosition, position);
            curentSelectPosition = position;
        }
    }

    /**显示充值 dialog*/
    public void showRechargeDialog(FragmentActivity activity, RechargeItemBean currentSelectItem, List<PayDiscountBean> payDiscountList, String discountTitle, boolean discountIsEnable) {
       // Without a selected item no dialog is built. The discount values come from the caller, not
       // from this presenter's fields.
       if(currentSelectItem==null){
           return;
       }
       rechargeDialog = new RechargeDialog1(currentSelectItem,payDiscountList,discountTitle,discountIsEnable);
       rechargeDialog.show(activity.getSupportFragmentManager(),"");
   }

    /**充值列表    从网络申请充值列表 并重新设置和显示给adapter
     * */
    public void rechargeList(final boolean isPaySuccess) {

        // No request is sent while no phone is stored.
        if(TextUtils.isEmpty(Constant.phone)){
            return;
        }
        model.rechargeList(Constant.phone,new HttpListener<RechargeBean>(){
            @Override
            public void onComplete(Basebean<RechargeBean> bean, int flag) {
                if(bean!=null){
                    RechargeBean data = bean.getData();
                      if(mviewReference==null||mviewReference.get()==null){
                          return;
                      }
                      // The view gets the response even when its data is null; the fields below
                      // are replaced only when data is present.
                      mviewReference.get().updateViewData(data,isPaySuccess);
                      if(data!=null){
                          zongje=data.getZongje();
                          myList= data.getFindForJdbc1();
                          payDiscountList = data.getFindForJdbc2();
                          //处理优惠活动是否过期 过滤出大于400的数据
                          filterData ();
                          // filterData has run by this point, so the list handed over already
                          // carries its enable and select flags.
                          mviewReference.get().setRecyclerView(myList);

                      }
                }


            }

            // Errors and failures leave the fields and the view as they were.
            @Override
            public void onError(Basebean<RechargeBean> bean, int flag) {

            }

            @Override
            public void onFail(int flag) {

            }
        });
    }


    /**  <<<<<<<<<<< 过滤数据和优惠活动 >>>>>>>>>>>*/
    /**列表项是否可用
     * 过滤出大于400的数据
     */
    private void filterData() {
        //1.活动优惠 是否开启
        if(payDiscountList!=null&&payDiscountList.size()>0){
            // Only the first discount entry decides whether the discount is active. With no
            // entries, discountIsEnable keeps its previous value.
            PayDiscountBean payDiscountBean = payDiscountList.get(0);
            if(payDiscountBean!=null){
                //活动主题
                //活动优惠开始时间和结束时间
                discountTitle = payDiscountBean.getTitle();
                String starttime = payDiscountBean.getStarttime();
                String endtime = payDiscountBean.getEndtime();
                long starttimeL = DateUtil.getMilisTime(starttime, "yyyy-MM-dd");
                long endtimeL = DateUtil.getMilisTime(endtime, "yyyy-MM-dd");

                // Adding 86,400,000 ms moves the end to the start of the next day, so the whole
                // end date counts. With dates parsed at midnight, a discount ending on day D stays
                // active until the first moment of D+1.
                endtimeL=endtimeL+86400*1000; //一天
                //当前时间
                long currentTimeMillis = System.currentTimeMillis();
                // Both bounds are strict, so the exact start instant falls outside the window.
                if(currentTimeMillis>starttimeL&&currentTimeMillis<endtimeL){
                    //活动优惠开启
                    discountIsEnable=true;
                }else{
                    discountIsEnable=false;
                    //活动优惠是关闭的
                }
            }
        }
        //优惠活动是开启还是关闭,并且默认选择第0个
        if(myList!=null&&myList.size()>0){
            // Each load selects the first option and resets the stored index to match it.
            myList.get(0).setSelect(true);
            curentSelectPosition=0;
            for (int i = 0; i < myList.size(); i++) {
                // With the discount off, every option ends up disabled; with it on, the check
                // below decides.
                myList.get(i).setEnable(discountIsEnable);   //是否开启优惠活动
                if(discountIsEnable){   //活动开启的情况下才判断
                    // Example: a total of 350 with an option of 100 gives 450, which is above 400,
                    // so the option is disabled. An option of 50 gives exactly 400, which is not
                    // above it, so it stays enabled.
                    if (myList.get(i).getAmountofmoney()+zongje> 400) {   //加上总金额后是否大于400
                        myList.get(i).setEnable(false);
                    }else {
                        myList.get(i).setEnable(true);
                    }
                }
            }
        }
    }

    //充值成功的Dialog
    public void showPaySuccessDialog(double money) {
        // Uses the context held by the base presenter.
        RechargeSuccessDialog dialog=new RechargeSuccessDialog(context,money);
        dialog.show();
    }
}
