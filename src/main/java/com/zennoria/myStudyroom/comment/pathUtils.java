/*
 * Holds the app's server addresses and REST endpoint paths as string constants, grouped by feature
 * such as login, personal settings, home page, payment, study partners and live study rooms.
 * Fields declared in an interface are implicitly public, static and final, so every value here is
 * a compile-time constant that callers read directly and cannot reassign. The endpoint paths are
 * relative and start without a slash, while the base addresses end with one, so joining a base and
 * a path gives exactly one separator.
 */
package com.zennoria.myStudyroom.comment;

public interface pathUtils {

    /**
     * Paths in this group either end with a slash, so anything appended after them lands in a new
     * segment, or end without one, as with loginPath and registerpath. Keep each ending as it is,
     * because changing it changes the joined URL.
     */
    public  static String throughValidation ="rest/learningpartner/throughValidation/";

    /**
     * Base for the main API host; its trailing slash lets a relative path be concatenated
     * directly.
     */
    public   static  String basePath ="http://api.studyroom.example/";

    /**
     * searchPath and basePath2 hold the same address, so moving to another server host means
     * editing both, and imgPath below as well.
     */
    public   static  String searchPath="http://203.0.113.10:8088/selfsturoom/";

    /**
     * Unlike basePath, this base carries a port and a context segment, and any path joined to it
     * resolves under that segment.
     */
    public   static  String basePath2 ="http://203.0.113.10:8088/selfsturoom/";



    /**
     * Uses a versioned prefix instead of the rest/ prefix shared by the other endpoints. It has no
     * trailing slash, so anything appended to it does not become a separate segment.
     */
    public   static  String loginPath="v1.0/api/userInfo/userLogin";

    /** 手机号登录*/
    public   static  String phoneLogin="rest/applogin/phoneLogin";
    /**短信验证码登录*/
    public   static  String shortLetterLogin="rest/applogin/shortLetterLogin";
    /**获取短信验证码*/
    public   static  String getverificationcode="rest/applogin/getverificationcode";

    /**退出登录*/
    public   static  String logout="rest/applogin/logout/";

    /**
     * Contains a literal {phone} placeholder, and it is the only entry here that does. The
     * placeholder must be replaced with a real value before the URL is valid.
     */
    public   static    String myInfo="rest/myManage/myInfo/{phone}";
    /**个人设置*/
    public   static  String updateMyInfo= "rest/myManage/updMyInfo/";
    /**修改图片*/
    public   static  String updatePicture= "rest/myManage/uploadImage/";
    /**个人设置修改手机号*/
    public   static  String resetPhone= "rest/applogin/updatePhone/";


    public   static  String homePage="rest/homePage/homePageList";
    /**选择平台*/
    public   static  String selAddition="rest/homePage/selAddition/";
    /**可添加平台选择*/
    public   static  String quickAddition="rest/homePage/quickAddition/";

    public   static   String refreshAccountbalance="rest/payment/refreshAccountbalance/";



    public   static   String  H5Path="";

    public   static   String  AppID="";


    /**上次充值记录*/
    public   static   String  rechargeList="rest/payment/rechargeList/";

    public   static   String  paymentSave="rest/payment/paymentSave/";

    public   static   String  paymentWxPay="rest/payment/wxPay/";
    public   static   String  myLearnList="rest/myManage/myLearn/";

    public   static   String  checkPhone="rest/applogin/checkPhone/";

    /**获取消息列表*/
    public   static   String  getMessageList="rest/learningpartner/newsrecord/";

    /**获取消息详情*/

    public   static   String  getMessageDetails="rest/learningpartner/newsrecordDetails/";


    public   static   String  registerpath="rest/applogin/register";

    /**拒绝 邀请*/
    public   static   String  refuseAnInvitation="rest/learningpartner/refuseAnInvitation/";

    /**忽略好友*/
    public   static   String  delLearn="rest/learningpartner/delLearn/";

    /**添加好友*/
    public   static   String  saveLearn="rest/learningpartner/saveLearn/";
    /**
     * saveStudystage and studystageList end without a slash, unlike most other rest/ paths in this
     * interface.
     */
    public   static   String  saveStudystage="rest/applogin/saveStudystage";
    public   static   String  studystageList="rest/applogin/studystageList";

    /**图谱验证*/
    public   static   String  imageCheck="rest/tupucheck/imageCheck/";

    /**文字校验*/
    public   static   String  textCheck="rest/tupucheck/textCheck/";


    /**获取省份地址列表*/
    public   static   String  getProvinces="rest/myManage/provinces/";
    /**我的钱包*/
    public   static   String  myWallet="rest/myManage/myWallet/";

    /**我的档案*/
    public   static   String  myLearnArchives="rest/myManage/archives/";
    /**我的账户账单*/
    public   static   String  myBill="rest/myManage/bill/";
    /**我的账单详情*/
    public   static   String  myBillDetails="rest/myManage/billDetails/";

    /**我的数据*/
    public   static   String  myLearnData="rest/myManage/studydata/";

    /**举报*/
    public   static   String  reportnote="rest/myManage/reportnote/";
    /**举报理由*/
    public   static   String  reportnoteOption="rest/myManage/reportnoteOption/";

    public   static   String  getServiceclause="rest/applogin/getServiceclause/";

    /**下载更新*/
    public   static   String  downloadApk="rest/applogin/downloadApk/";
    public   static   String  aboutMy="rest/myManage/aboutMy/";

    public   static   String  userDetails="rest/lianmaiStudy/userDetails/";

    /**我想连线*/
    public   static   String  iwantLianxian="rest/lianmaiStudy/iwantLianxian/";


    /**退出直播连麦*/
    public   static   String  studyOut="rest/lianmaiStudy/studyOut/";

    /**异常退出直播连麦*/
    public   static   String  studyAbnormalOut="rest/lianmaiStudy/studyAbnormalOut/";
    /**群成员*/
    public   static   String  groupMember="rest/lianmaiStudy/groupMember/";
    /**获取用户详情*/
    public   static   String  getImUserDetails="rest/lianmaiStudy/chatListUserDetails/";
    /**重设密码*/
    public   static   String  resetPassword="rest/applogin/resetPassword/";

    /**学习自习室列表*/
    public   static   String  getOfflineStudyRoomList="rest/offlineStudyRoom/offlineStudyRoomList/";

    /**学习自习室详情列表*/
    public   static   String  offlineStudyRoomDetails="rest/offlineStudyRoom/offlineStudyRoomDetails/";


    /**学习自习室禁言*/
    public   static   String  forbidSendMsg="rest/lianmaiStudy/forbidSendMsg/";
    /**新建主题*/
    public   static   String  createMyTheme="rest/homePage/createMyTheme/";
    /**禁止创建主题*/
    public   static   String  createMyThemeFail="rest/homePage/createMyThemeFail/";

    public   static   String  getSelChina="rest/offlineStudyRoom/selChina/";
    public   static   String  plusLearningpartner="rest/lianmaiStudy/plusLearningpartner/";
    /**群观众*/
    public   static   String  groupAudience="rest/lianmaiStudy/groupAudience/";

    /**
     * Repeats the basePath2 address without its trailing slash, so an image path joined to it must
     * start with its own slash to keep the two segments apart.
     */
    public   static   String  imgPath="http://203.0.113.10:8088/selfsturoom";

}
