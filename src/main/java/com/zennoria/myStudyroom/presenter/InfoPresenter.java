/*
 * Runs the profile-editing screen: dialogs for the invitation-code text, the sex choice and the
 * address choice, the nickname editing screen, and avatar compression and upload. Server calls go
 * through one MineModel, each with its own anonymous HttpListener. After a completed update the
 * server message is shown, the view is updated if it is still attached, and sex and address
 * changes are also posted on EventBus. The three dialogs are created on first use and then reused,
 * so what is fixed at creation stays fixed. For addresses, getProvinces loads the province list
 * into myList, showAddressDialog builds the dialog from it, and the dialog's callback sends the
 * chosen codes to updateUserAddress.
 */
package com.zennoria.myStudyroom.presenter;

import android.content.Intent;

import com.zennoria.myStudyroom.base.BasePresenter;
import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.AboutBean;
import com.zennoria.myStudyroom.bean.AddressBean;
import com.zennoria.myStudyroom.bean.AddressListBean;
import com.zennoria.myStudyroom.bean.SelectItemBean;
import com.zennoria.myStudyroom.bean.UpdatePictureBean;
import com.zennoria.myStudyroom.comment.Constant;
import com.zennoria.myStudyroom.dialog.AbsSelectDialog;
import com.zennoria.myStudyroom.dialog.InvitationCodeDialog;
import com.zennoria.myStudyroom.dialog.SelectAddressInfoDialog;
import com.zennoria.myStudyroom.dialog.SexDialog;
import com.zennoria.myStudyroom.eventbean.UpdateAddress;
import com.zennoria.myStudyroom.eventbean.UpdateSex;
import com.zennoria.myStudyroom.http.listener.HttpListener;
import com.zennoria.myStudyroom.iview.InfoIview;
import com.zennoria.myStudyroom.model.MineModel;
import com.zennoria.myStudyroom.pictureselector.PictureSelectUtils;
import com.zennoria.myStudyroom.util.LogUtils;
import com.zennoria.myStudyroom.util.ToastUtil;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfoPresenter extends BasePresenter<InfoIview> {

    /**
     * Built from the first title and content it receives; later showWhatCode calls show that same
     * dialog, so new text passed in is not displayed.
     */
    private InvitationCodeDialog codeDialog = null;
    /**
     * Holds the last sex id picked in the dialog; updateUserSex's callback reads it for the view,
     * while the posted event carries the sexNum argument.
     */
    private String sexId = null;
    private SexDialog sexDialog=null;


    /**
     * 显示邀请码介绍
     */
    public void showWhatCode(String title, String content) {
        if (codeDialog == null) {
          codeDialog=  new InvitationCodeDialog(context, title, content);
        }
           codeDialog.show();

    }

    /**
     * 启动昵称修改页面
     *
     * @param nickClass
     * @param nickName
     */
    public void startNickActivity(Class nickClass, String nickName) {
        Intent mIntent = new Intent(context, nickClass);
        // The current nickname goes to the started activity under the extra key "nick".
        mIntent.putExtra("nick", nickName);
        context.startActivity(mIntent);
    }

    /**
     * 显示修改性别的弹窗
     * @param sex
     */
    public void showSexDialog(String sex){
        if (sexDialog==null){
            sexDialog= new SexDialog(context);
            // The callback is attached once, when the dialog is first created; a null selection
            // only dismisses the dialog and sends no request.
            sexDialog.setDialogCallback(new AbsSelectDialog.DialogCallback() {
                @Override
                public void onCallback(int position, SelectItemBean selectItemBean) {
                    if (selectItemBean!=null){
                        sexId=selectItemBean.getSexId();
                        updateUserSex(sexId);
                    }
                    sexDialog.dismiss();
                }
            });
        }

        // Because the dialog is reused, the current sex is set again on every call before showing.
        sexDialog.setSelectSex(sex);
        sexDialog.show();
    }


    /**
     * Null until the address dialog is first built; once it is set, getProvinces stops requesting
     * provinces and only shows the dialog.
     */
    private SelectAddressInfoDialog addressDialog=null;

    private MineModel mineModel=new MineModel();


    /**
     * 获取省份数据
     */
    public void getProvinces(){
        // Requests provinces only while no address dialog exists. Once it exists the dialog is
        // shown again without a request.
        if (addressDialog==null){
            mineModel.getProvinces(new HttpListener<AddressListBean>() {
                @Override
                public void onComplete(Basebean<AddressListBean> basebean,int Action) {
                    if (basebean!=null){
                        AddressListBean addressListBean=basebean.getData();
                        if (addressListBean!=null){
                            // If the view is gone, neither myList nor the dialog is set up, so the
                            // next getProvinces call requests the provinces again.
                            if (mviewReference==null||mviewReference.get()==null){
                                return;
                            }
                            myList=addressListBean.getFindForJdbc();
                            showAddressDialog();
                        }
                    }
                }
                @Override
                public void onError(Basebean<AddressListBean> basebean,int Action) {

                }
                @Override
                public void onFail(int Action) {
                }
            });

        } else showAddressDialog();
    }

    /**
     * Province list from the server; it is used only when the address dialog is first constructed.
     */
    private List<AddressBean> myList;

    /**
     * 显示地址选择
     */
    public void showAddressDialog(){
        if (addressDialog==null){
            addressDialog=new SelectAddressInfoDialog(context, myList);
            addressDialog.setCallback(new SelectAddressInfoDialog.DialogCallback() {
                @Override
                public void onCallback(int position, AddressBean provin, int positionCity, AddressBean city, int positionArea, AddressBean area) {
                    // Builds two matching strings, the codes and the names, each joined with a
                    // hyphen; for example, parent code 11 and city code 1101 give 11-1101. The
                    // area selection is not used.
                    StringBuffer numAddressBuffer = new StringBuffer();
                    StringBuffer nameAddressBuffer = new StringBuffer();
                    numAddressBuffer.append(provin.getParentcode())
                            .append("-")
                            .append(city.getCode());
                    nameAddressBuffer.append(provin.getParentname())
                            .append("-")
                            .append(city.getName());

                    //请求修改接口，刷新地理位置
                    updateUserAddress(numAddressBuffer.toString(),nameAddressBuffer.toString());
                }
            });
        }
        addressDialog.show();
    }

    /**
     * 更新用户性别
     * @param sexNum
     */
    private void updateUserSex(String sexNum){
        // Sends the MineModel.UPDATE_SEX_02 selector and the new value for Constant.phone; on
        // completion the view gets sexId and other subscribers get an UpdateSex carrying sexNum.
        mineModel.updateMyInfo(Constant.phone, MineModel.UPDATE_SEX_02, sexNum, new HttpListener() {
            @Override
            public void onComplete(Basebean basebean,int Action) {
                ToastUtil.showCenter(context,basebean.getMsg());
                if (mviewReference!=null&&mviewReference.get()!=null){
                    mviewReference.get().updateSex(sexId);
                }
                EventBus.getDefault().post(new UpdateSex(sexNum));
            }

            @Override
            public void onError(Basebean basebean,int Action) {

            }

            @Override
            public void onFail(int Action) {

            }
        });
    }

    /**
     * 更新用户地址信息
     * @param addressNum
     * @param addressName
     */
    private void updateUserAddress(String addressNum, String addressName){
        // Only the code string goes to the server; the display name goes to the view and to the
        // UpdateAddress event.
        mineModel.updateMyInfo(Constant.phone, MineModel.UPDATE_ADDR_03, addressNum, new HttpListener() {
            @Override
            public void onComplete(Basebean basebean,int Action) {
                ToastUtil.showCenter(context,basebean.getMsg());
                if (mviewReference!=null&&mviewReference.get()!=null){
                    mviewReference.get().updateAddress(addressName);
                }
                EventBus.getDefault().post(new UpdateAddress(addressName));
            }

            @Override
            public void onError(Basebean basebean,int Action) {

            }

            @Override
            public void onFail(int Action) {

            }
        });
    }

    /**
     * 压缩大图片
     * @param imagepath
     */
    public void compressPicture(String imagepath) {
        // build FileCompressOptions for compress
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

        // Default compress options. Only a successful result is uploaded.
        Tiny.getInstance().source(imagepath).asFile().withOptions(options).compress(new FileCallback() {
            // The compressed output path comes back asynchronously, and the upload is started from
            // here rather than from compressPicture.
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                LogUtils.e("compressPicture outfile==" + outfile);
                if (isSuccess && outfile != null) updatePicture(outfile);
            }
        });
    }

    /**
     * 上传头像
     * @param path
     */
    private void updatePicture(String path) {
        // The upload file name is derived from the compressed file's path by PictureSelectUtils.
        String fileName = PictureSelectUtils.createFileName(path);
        LogUtils.e("updatePicture fileName==" + fileName);
        mineModel.updatePicture(Constant.phone, path, fileName, new HttpListener<UpdatePictureBean>() {
            @Override
            public void onError(Basebean<UpdatePictureBean> basebean,int Action) {
                LogUtils.e("updatePicture onError");
            }

            @Override
            public void onComplete(Basebean<UpdatePictureBean> basebean,int Action) {
                LogUtils.e("updatePicture onComplete");
                // A null payload from the server is still passed to updatePhoto; only a null
                // Basebean or a detached view stops the call.
                if (basebean!=null&&mviewReference!=null&&mviewReference.get()!=null){
                    mviewReference.get().updatePhoto(basebean.getData());
                    LogUtils.e("updatePicture onComplete" + String.valueOf(basebean.getData()));
                }
            }

            @Override
            public void onFail(int Action) {
                LogUtils.e("updatePicture onFail");
            }
        });
    }


    public void getWhatCode() {
        // Fetches the invitation-code text and uses only the first entry's title and content; a
        // missing or empty list shows nothing.
        mineModel.getAbout(MineModel.ABOUT_TYPE_INVITECODE, new HttpListener<AboutBean>() {
            @Override
            public void onComplete(Basebean<AboutBean> basebean,int Action) {
                if(basebean!=null){
                    AboutBean aboutBean=basebean.getData();
                    if(aboutBean!=null){
                        List<AboutBean.FindForJdbcBean> list=aboutBean.getFindForJdbc();
                        if(list!=null&&list.size()>0){
                            String content=list.get(0).getContent();
                            String title=list.get(0).getTitle();
                            // codeDialog is reused, so only the first successful fetch decides the
                            // text that is shown.
                            showWhatCode(title,content);
                        }
                    }
                }

            }

            @Override
            public void onError(Basebean<AboutBean> basebean,int Action) {

            }

            @Override
            public void onFail(int Action) {

            }
        });
    }
}
