/*
 * Declares the app's HTTP API for Retrofit, which builds the implementation at runtime, as the
 * comment above the interface shows. Each method maps to a path resolved relative to the base URL
 * of that Retrofit instance, so that base URL must end in a slash. Nearly all endpoints are
 * form-encoded POSTs. studystageList, getMyInfo and getSelChina are GETs. quickAddition,
 * getProvinces and reportnoteOption are POSTs with no parameters, so their body is empty.
 * updatePicture, reportnote and imageCheck send multipart bodies. Every method returns an unsent
 * Call wrapping a Basebean: nothing goes over the network until the caller runs execute or
 * enqueue, and each Call can run only once, so a repeat needs clone. The converter registered on
 * the Retrofit instance turns the response body into the Basebean, generic over the bean type
 * named in each signature.
 */
package com.zennoria.myStudyroom.retroficservice;

import com.zennoria.myStudyroom.base.Basebean;
import com.zennoria.myStudyroom.bean.AboutBean;
import com.zennoria.myStudyroom.bean.AccountBean;
import com.zennoria.myStudyroom.bean.AddressListBean;
import com.zennoria.myStudyroom.bean.AgreeBean;
import com.zennoria.myStudyroom.bean.AliPayBean;
import com.zennoria.myStudyroom.bean.ArchivesBean;
import com.zennoria.myStudyroom.bean.BillDetailsBean;
import com.zennoria.myStudyroom.bean.BillListBean;
import com.zennoria.myStudyroom.bean.CheckBean;
import com.zennoria.myStudyroom.bean.CheckphoneBean;
import com.zennoria.myStudyroom.bean.CodeBean;
import com.zennoria.myStudyroom.bean.ContactsListBean;
import com.zennoria.myStudyroom.bean.CreatRoomBean;
import com.zennoria.myStudyroom.bean.DeputyBean;
import com.zennoria.myStudyroom.bean.GroupMemberBean;
import com.zennoria.myStudyroom.bean.HomeBean;
import com.zennoria.myStudyroom.bean.InfoBean;
import com.zennoria.myStudyroom.bean.LearnDataListBean;
import com.zennoria.myStudyroom.bean.LoginBean;
import com.zennoria.myStudyroom.bean.MainMessageDetailsBean;
import com.zennoria.myStudyroom.bean.MainMessageListBean;
import com.zennoria.myStudyroom.bean.OfflineRoomDeatilBean;
import com.zennoria.myStudyroom.bean.OfflineStudyListBean;
import com.zennoria.myStudyroom.bean.QuickBean;
import com.zennoria.myStudyroom.bean.RechargeBean;
import com.zennoria.myStudyroom.bean.RecordBean;
import com.zennoria.myStudyroom.bean.RegisterBean;
import com.zennoria.myStudyroom.bean.ReportListBean;
import com.zennoria.myStudyroom.bean.SelChinaListBean;
import com.zennoria.myStudyroom.bean.UpdatePictureBean;
import com.zennoria.myStudyroom.bean.UserDetailBean;
import com.zennoria.myStudyroom.bean.WalletBean;
import com.zennoria.myStudyroom.bean.WxPayBean;
import com.zennoria.myStudyroom.bean.downloadBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

//例如:RetroficService testservice=retrofit.create(RetroficService.class);
public interface RetroficService {
    // 登录
    @FormUrlEncoded
    @POST("rest/applogin/phoneLogin")
    Call<Basebean<LoginBean>> phoneLogin(@Field("phone") String phoneStr,
                                         @Field("loginpassword") String loginpasswordStr,
                                         @Field("cid") String cid);

    //短信登录
    @FormUrlEncoded
    @POST("rest/applogin/shortLetterLogin")
    Call<Basebean<LoginBean>> shortLetterLogin(@Field("phone") String phoneStr,
                                               @Field("verificationCode") String verificationCodeStr,
                                               @Field("cid") String cid);

    //注册
    @FormUrlEncoded
    @POST("rest/applogin/register")
    Call<Basebean<RegisterBean>> getregister(@Field("phone") String phoneStr,
                                             @Field("verificationCode") String verificationCodeStr,
                                             @Field("loginpassword") String loginpasswordStr);

    //重置密码
    @FormUrlEncoded
    @POST("rest/applogin/resetPassword/")
    Call<Basebean> resetPassword(@Field("phone") String phone,
                                 @Field("newpassword") String newpassword,
                                 @Field("verificationCode") String verificationCode);

    //退出登录
    @FormUrlEncoded
    @POST("rest/applogin/logout/")
    Call<Basebean> logout(@Field("phone") String phone,
                          @Field("identification") String identification);

    //发送验证码
    @FormUrlEncoded
    @POST("rest/applogin/getverificationcode")
    Call<Basebean<CodeBean>> getverificationcode(@Field("phone") String phoneStr);

    //修改手机号
    @FormUrlEncoded
    @POST("rest/applogin/updatePhone/")
    Call<Basebean> resetPhone(@Field("oldphone") String oldphone,
                              @Field("newphone") String newphone,
                              @Field("loginpassword") String loginpassword,
                              @Field("verificationCode") String verificationCode);

    //查询协议
    @FormUrlEncoded
    @POST("rest/applogin/getServiceclause/")
    Call<Basebean<AgreeBean>> getServiceclause(@Field("clausecode") String clausecode);

    //学业信息修改
    @FormUrlEncoded
    @POST("rest/applogin/saveStudystage")
    Call<Basebean<RecordBean>> saveStudystage(@Field("phone") String phoneStr,
                                              @Field("typecode") String typecodeStr);

    // 获取学业列表
    @GET("rest/applogin/studystageList")
    Call<Basebean<RecordBean>> studystageList();

    //查看手机号是否注册
    @FormUrlEncoded
    @POST("rest/applogin/checkPhone/")
    Call<Basebean<CheckphoneBean>> checkPhone(@Field("phone") String phone);

    //查看是否有更新版本
    @FormUrlEncoded
    @POST("rest/applogin/downloadApk/")
    Call<Basebean<downloadBean>> downloadApk(@Field("oldVersion") int oldVersion);

    //首页数据
    @FormUrlEncoded
    @POST("rest/homePage/homePageList")
    Call<Basebean<HomeBean>> homePage(@Field("pageSize") String pageSize,
                                      @Field("pageNum") String pageNum);

     // 查询/获取个人信息
    @GET("rest/myManage/myInfo/{phone}")
    Call<Basebean<InfoBean>> getMyInfo(@Path("phone") String phone);

    /**
     * Uploads an image as a multipart request. Each entry in the map becomes a text part named by
     * its key, and Retrofit rejects a null key or a null value when the call is built. The file
     * parameter has no name in its annotation, so it must be a MultipartBody.Part built by the
     * caller. The form-data name and filename the server sees therefore come from how that part
     * was created, for example through MultipartBody.Part.createFormData, and not from this
     * interface. The reply is read as a Basebean carrying UpdatePictureBean.
     */
    @Multipart
    @POST("rest/myManage/uploadImage/")
    Call<Basebean<UpdatePictureBean>> updatePicture(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    // 修改个人信息接口
    @FormUrlEncoded
    @POST("rest/myManage/updMyInfo/")
    Call<Basebean> updateMyInfo(@Field("phone") String phone,
                                @Field("updIdentification") String updIdentification,
                                @Field("updvalu") String updvalu);

    //我要直播（我要建团队）
    @FormUrlEncoded
    @POST("rest/homePage/createMyTheme/")
    Call<Basebean<CreatRoomBean>> createMyTheme(@Field("studygroupTheme") String studygroupTheme,
                                                @Field("learnphone") String learnphone);

    /**
     * Sends a form-encoded POST whose only field is groupId, and reads the reply as a raw Basebean
     * with no data type, so callers get only what Basebean exposes without a type argument.
     * Retrofit requires a form-encoded method to declare at least one Field, which groupId
     * satisfies. Retrofit leaves a Field out of the body when its value is null, so passing null
     * here sends an empty body rather than an empty groupId. The same holds for every nullable
     * String or Integer field in the other form-encoded methods of this interface.
     */
    @FormUrlEncoded
    @POST("rest/homePage/createMyThemeFail/")
    Call<Basebean> createMyThemeFail(@Field("groupId") String groupId);

    //查看个人资料
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/userDetails/")
    Call<Basebean<UserDetailBean>> userDetails(@Field("phone") String phone,
                                               @Field("adminphone") String adminphone,
                                               @Field("groupId") String groupId);

    //对方资料
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/chatListUserDetails/")
    Call<Basebean<UserDetailBean>> getImUserDetails(@Field("adminphone") String adminphone,
                                                    @Field("imusername") String imusername,
                                                    @Field("groupId") String groupId);


    //查看群成员
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/groupMember/")
    Call<Basebean<GroupMemberBean>> groupMember(@Field("phone") String phone,
                                                @Field("groupId") String groupId);

    //查看观众
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/groupAudience/")
    Call<Basebean<GroupMemberBean>> groupAudience(@Field("phone") String phone,
                                                  @Field("groupId") String groupId,
                                                  @Field("pageSize") String pageSize,
                                                  @Field("pageNum") String pageNum);

    //退出/离开直播间(自己)
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/studyOut/")
    Call<Basebean> studyOut(@Field("phone") String phone,
                            @Field("outification") String outification,
                            @Field("groupId") String groupId);


    //邀请连线
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/iwantLianxian/")
    Call<Basebean<DeputyBean>> iwantLianxian(@Field("phone") String phone,
                                             @Field("groupId") String groupId);

    //异常退出直播间(自己)
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/studyAbnormalOut/")
    Call<Basebean> studyAbnormalOut(@Field("stId") String stId,
                                    @Field("stGroupId") String stGroupId);

    //禁言
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/forbidSendMsg/")
    Call<Basebean> forbidSendMsg(@Field("groupId") String groupId,
                                 @Field("ShutUpTime") int ShutUpTime);

    //添加学友
    @FormUrlEncoded
    @POST("rest/lianmaiStudy/plusLearningpartner/")
    Call<Basebean> plusLearningpartner(@Field("loginphone") String loginphone,
                                       @Field("phone") String phone);

    //个人信息设置（关于我们）
    @FormUrlEncoded
    @POST("rest/myManage/aboutMy/")
    Call<Basebean<AboutBean>> getAbout(@Field("identification") String identification);

    //快速添加
    @FormUrlEncoded
    @POST("rest/homePage/selAddition/")
    Call<Basebean<QuickBean>> selAddition(@Field("groupId") String groupId);

    //快速添加
    @POST("rest/homePage/quickAddition/")
    Call<Basebean<QuickBean>> quickAddition();

    //我的主题下查看学友接口
    @FormUrlEncoded
    @POST("rest/myManage/myLearn/")
    Call<Basebean<ContactsListBean>> getMyLearn(@Field("phone") String phone,
                                                @Field("pageSize") Integer pageSize,
                                                @Field("pageNum") Integer pageNum);

    //线下房间列表
    @FormUrlEncoded
    @POST("rest/offlineStudyRoom/offlineStudyRoomList/")
    Call<Basebean<OfflineStudyListBean>> getOfflineStudyRoomList(@Field("level") String level,
                                                                 @Field("levelCode") String levelCode,
                                                                 @Field("studyRoomTitle") String studyRoomTitle,
                                                                 @Field("pageNum") Integer pageNum,
                                                                 @Field("pageSize") Integer pageSize);

    //选择区级
    @GET("rest/offlineStudyRoom/selChina/")
    Call<Basebean<SelChinaListBean>> getSelChina();

    //省
    @POST("rest/myManage/provinces/")
    Call<Basebean<AddressListBean>> getProvinces();

    //同意邀请
    @FormUrlEncoded
    @POST("rest/learningpartner/throughValidation/")
    Call<Basebean> throughValidation(@Field("phone") String phone,
                                     @Field("id") String id);

    //拒绝邀请
    @FormUrlEncoded
    @POST("rest/learningpartner/refuseAnInvitation/")
    Call<Basebean<DeputyBean>> refuseAnInvitation(@Field("phone") String phone,
                                                  @Field("id") String id,
                                                  @Field("identification") String identification);

    //删除好友
    @FormUrlEncoded
    @POST("rest/learningpartner/delLearn/")
    Call<Basebean> delLearn(@Field("phone") String phone,
                            @Field("learnphone") String learnphone);

    //添加学友
    @FormUrlEncoded
    @POST("rest/learningpartner/saveLearn/")
    Call<Basebean> saveLearn(@Field("phone") String phone,
                             @Field("id") String id);

    //举报
    @Multipart
    @POST("rest/myManage/reportnote/")
    Call<Basebean> reportnote(@Part List<MultipartBody.Part> note,
                              @Part("reportPhone") RequestBody reportPhone,
                              @Part("theReportPhone") RequestBody theReportPhone,
                              @Part("reportReasonCode") RequestBody reportReasonCode,
                              @Part("groupId") RequestBody groupId);
    //举报理由
    @POST("rest/myManage/reportnoteOption/")
    Call<Basebean<ReportListBean>> reportnoteOption();

    //获取支付宝支付参数接口
    @FormUrlEncoded
    @POST("rest/payment/paymentSave/")
    Call<Basebean<AliPayBean>> paymentSave(@Field("phone") String phone,
                                           @Field("identification") String identification,
                                           @Field("id") String id);

    //刷新（账户余额）
    @FormUrlEncoded
    @POST("rest/payment/refreshAccountbalance/")
    Call<Basebean<AccountBean>> refreshAccountbalance(@Field("phone") String phone);

    //获取微信支付参数接口
    @FormUrlEncoded
    @POST("rest/payment/wxPay/")
    Call<Basebean<WxPayBean>> paymentWxPay(@Field("phone") String phone,
                                           @Field("identification") String identification,
                                           @Field("id") String id);

    //我的钱包
    @FormUrlEncoded
    @POST("rest/myManage/myWallet/")
    Call<Basebean<WalletBean>> getWallet(@Field("phone") String phone);
    //充值列表
    @FormUrlEncoded
    @POST("rest/payment/rechargeList/")
    Call<Basebean<RechargeBean>> rechargeList(@Field("phone") String phone);
    //账户账单
    @FormUrlEncoded
    @POST("rest/myManage/bill/")
    Call<Basebean<BillListBean>> getBill(@Field("phone") String phone,
                                         @Field("pageSize") Integer pageSize,
                                         @Field("pageNum") Integer pageNum);
    //账户账单详情
    @FormUrlEncoded
    @POST("rest/myManage/billDetails/")
    Call<Basebean<BillDetailsBean>> getBillDetails(@Field("bill_num") String billNum);

    //个人资料(我的学业档案)
    @FormUrlEncoded
    @POST("rest/myManage/archives/")
    Call<Basebean<ArchivesBean>> getMyLearnArchives(@Field("phone") String phone);

    //学习档案(学习资料)
    @FormUrlEncoded
    @POST("rest/myManage/studydata/")
    Call<Basebean<LearnDataListBean>> getMyLearnData(@Field("phone") String phone,
                                                     @Field("pageSize") Integer pageSize,
                                                     @Field("pageNum") Integer pageNum);

    //通知信息详情
    @FormUrlEncoded
    @POST("rest/learningpartner/newsrecordDetails/")
    Call<Basebean<MainMessageDetailsBean>> getMessageDetails(@Field("phone") String phone,
                                                             @Field("id") String id);
    //通知信息列表
    @FormUrlEncoded
    @POST("rest/learningpartner/newsrecord/")
    Call<Basebean<MainMessageListBean>> getMessageList(@Field("phone") String phone,
                                                       @Field("pageSize") Integer pageSize,
                                                       @Field("pageNum") Integer pageNum);

    //图片验证接口
    @Multipart
    @POST("rest/tupucheck/imageCheck/")
    Call<Basebean<CheckBean>> imageCheck(@Part("phone") RequestBody phone,
                                         @Part("stGroupId") RequestBody stGroupId,
                                         @Part("stId") RequestBody stId,
                                         @Part MultipartBody.Part image);

    //文字类验证接口
    @FormUrlEncoded
    @POST("rest/tupucheck/textCheck/")
    Call<Basebean> textCheck(@Field("phone") String phone,
                             @Field("content") String content);

    //线下房间详情
    @FormUrlEncoded
    @POST("rest/offlineStudyRoom/offlineStudyRoomDetails/")
    Call<Basebean<OfflineRoomDeatilBean>> offlineStudyRoomDetails(@Field("id") String id);


}
