/*
 * Declares the client's HTTP endpoints as a Retrofit interface, and Retrofit turns each method
 * into a request. Each call returns an RxJava Observable of a Response envelope whose type
 * argument says how the reply body is parsed, for example MatchDoctorsEntity for submitVisit.
 * Paths have no leading slash, so Retrofit resolves them against the base URL of the instance that
 * builds this interface. Most methods pass the session token in a "token" header. Login,
 * registration, version, dictionary and ad calls, and a few lists, send no token.
 */
package com.zalvivel.common.rx.ApiService;

import com.zalvivel.common.rx.Response;
import com.zalvivel.yaya.entity.AccountEntity;
import com.zalvivel.yaya.entity.AdEntity;
import com.zalvivel.yaya.entity.AddressListEntity;
import com.zalvivel.yaya.entity.AlipayEntity;
import com.zalvivel.yaya.entity.ApplySittingStoreEntity;
import com.zalvivel.yaya.entity.AttenListEntity;
import com.zalvivel.yaya.entity.AvatarEntity;
import com.zalvivel.yaya.entity.CategoryListEntity;
import com.zalvivel.yaya.entity.CmsMessageEntity;
import com.zalvivel.yaya.entity.CmsOperateEntity;
import com.zalvivel.yaya.entity.CollectListEntity;
import com.zalvivel.yaya.entity.CommentEntity;
import com.zalvivel.yaya.entity.CommentListEntity;
import com.zalvivel.yaya.entity.DepartmentListEntity;
import com.zalvivel.yaya.entity.DiagnoseEntity;
import com.zalvivel.yaya.entity.DicEntity;
import com.zalvivel.yaya.entity.DoctorEntity;
import com.zalvivel.yaya.entity.DoctorInfoEntity;
import com.zalvivel.yaya.entity.DoctorInfoListEntity;
import com.zalvivel.yaya.entity.EmptyEntity;
import com.zalvivel.yaya.entity.FileEntity;
import com.zalvivel.yaya.entity.GoodsCommentListEntity;
import com.zalvivel.yaya.entity.GoodsDetailsEntity;
import com.zalvivel.yaya.entity.GoodsListEntity;
import com.zalvivel.yaya.entity.HomeCmsOperateEntity;
import com.zalvivel.yaya.entity.HospitalDetailEntity;
import com.zalvivel.yaya.entity.HospitalListEntity;
import com.zalvivel.yaya.entity.HosptialDeptInfo;
import com.zalvivel.yaya.entity.HosptialScreenInfo;
import com.zalvivel.yaya.entity.IsSittingDoctorEntity;
import com.zalvivel.yaya.entity.KnowledgeDetailsEntity;
import com.zalvivel.yaya.entity.KnowledgeListEntity;
import com.zalvivel.yaya.entity.KnowledgeRecommendEntity;
import com.zalvivel.yaya.entity.MatchDoctorsEntity;
import com.zalvivel.yaya.entity.MessageCountEntity;
import com.zalvivel.yaya.entity.MessageEntity;
import com.zalvivel.yaya.entity.MoreInfoListEntity;
import com.zalvivel.yaya.entity.MsgContentEntity;
import com.zalvivel.yaya.entity.MsgCount;
import com.zalvivel.yaya.entity.MyKnowledgeListEntity;
import com.zalvivel.yaya.entity.NewsInfoEntity;
import com.zalvivel.yaya.entity.NewsListEntity;
import com.zalvivel.yaya.entity.NewsVideoInfoEntity;
import com.zalvivel.yaya.entity.OrderEntity;
import com.zalvivel.yaya.entity.OrderListEntity;
import com.zalvivel.yaya.entity.PageEntity;
import com.zalvivel.yaya.entity.PageMatchDoctorsEntity;
import com.zalvivel.yaya.entity.PatientInfoEntity;
import com.zalvivel.yaya.entity.PatientListEntity;
import com.zalvivel.yaya.entity.RegisteredEntity;
import com.zalvivel.yaya.entity.RegisteredListEntity;
import com.zalvivel.yaya.entity.RegistrationDetailsEntity;
import com.zalvivel.yaya.entity.RongCloudToken;
import com.zalvivel.yaya.entity.SettleListEntity;
import com.zalvivel.yaya.entity.ShopBankInfoEntity;
import com.zalvivel.yaya.entity.ShopGoodsCountEntity;
import com.zalvivel.yaya.entity.ShopGoodsListEntity;
import com.zalvivel.yaya.entity.ShopListEntity;
import com.zalvivel.yaya.entity.ShopStatusEntity;
import com.zalvivel.yaya.entity.ShopStore;
import com.zalvivel.yaya.entity.SittingDoctorListEntity;
import com.zalvivel.yaya.entity.SymptomComplicationEntity;
import com.zalvivel.yaya.entity.SymptomComplicationListEntity;
import com.zalvivel.yaya.entity.SymptomListEntity;
import com.zalvivel.yaya.entity.Token;
import com.zalvivel.yaya.entity.UserInfoCount;
import com.zalvivel.yaya.entity.Verification;
import com.zalvivel.yaya.entity.VersionEntity;
import com.zalvivel.yaya.entity.VisitDetailsEntity;
import com.zalvivel.yaya.entity.WXPayEntity;
import com.zalvivel.yaya.entity.WikiListEntity;
import com.zalvivel.yaya.entity.form.AdForm;
import com.zalvivel.yaya.entity.form.AddressUpdateForm;
import com.zalvivel.yaya.entity.form.ApplyShopForm;
import com.zalvivel.yaya.entity.form.ApplySittingForm;
import com.zalvivel.yaya.entity.form.AttenHospitalForm;
import com.zalvivel.yaya.entity.form.AttentionForm;
import com.zalvivel.yaya.entity.form.AvatarForm;
import com.zalvivel.yaya.entity.form.CmsOperateListForm;
import com.zalvivel.yaya.entity.form.CommentForm;
import com.zalvivel.yaya.entity.form.CommentListForm;
import com.zalvivel.yaya.entity.form.ComplicationForm;
import com.zalvivel.yaya.entity.form.CreateOrderForm;
import com.zalvivel.yaya.entity.form.DelColBroForm;
import com.zalvivel.yaya.entity.form.DelCommentForm;
import com.zalvivel.yaya.entity.form.DepartDoctorListForm;
import com.zalvivel.yaya.entity.form.DiagnoseForm;
import com.zalvivel.yaya.entity.form.DoctorForm;
import com.zalvivel.yaya.entity.form.FeedBackForm;
import com.zalvivel.yaya.entity.form.ForwardForm;
import com.zalvivel.yaya.entity.form.GetCategoryForm;
import com.zalvivel.yaya.entity.form.GetMsgCountForm;
import com.zalvivel.yaya.entity.form.GetPatientCountForm;
import com.zalvivel.yaya.entity.form.GoodsCommentForm;
import com.zalvivel.yaya.entity.form.GoodsCommentListForm;
import com.zalvivel.yaya.entity.form.GoodsListForm;
import com.zalvivel.yaya.entity.form.GoodsStatusUpdateForm;
import com.zalvivel.yaya.entity.form.HistoryEntity;
import com.zalvivel.yaya.entity.form.HistoryListForm;
import com.zalvivel.yaya.entity.form.HosAttentionForm;
import com.zalvivel.yaya.entity.form.HosDetailsForm;
import com.zalvivel.yaya.entity.form.HospitalListForm;
import com.zalvivel.yaya.entity.form.InvitationForm;
import com.zalvivel.yaya.entity.form.IsInvitationForm;
import com.zalvivel.yaya.entity.form.IsSittingForm;
import com.zalvivel.yaya.entity.form.KnowledgeBoughtForm;
import com.zalvivel.yaya.entity.form.KnowledgeCommentForm;
import com.zalvivel.yaya.entity.form.KnowledgeCommentListForm;
import com.zalvivel.yaya.entity.form.KnowledgeDetailsForm;
import com.zalvivel.yaya.entity.form.KnowledgeListForm;
import com.zalvivel.yaya.entity.form.KnowledgePayParamsForm;
import com.zalvivel.yaya.entity.form.KnowledgeRecommendForm;
import com.zalvivel.yaya.entity.form.ListByAccIdForm;
import com.zalvivel.yaya.entity.form.ListByIdForm;
import com.zalvivel.yaya.entity.form.ListByUsrIdForm;
import com.zalvivel.yaya.entity.form.ListForm;
import com.zalvivel.yaya.entity.form.ListWithSearchForm;
import com.zalvivel.yaya.entity.form.LoginForm;
import com.zalvivel.yaya.entity.form.MoreInfoForm;
import com.zalvivel.yaya.entity.form.MsgForm;
import com.zalvivel.yaya.entity.form.NewsCommentForm;
import com.zalvivel.yaya.entity.form.NewsForm;
import com.zalvivel.yaya.entity.form.NewsInfoForm;
import com.zalvivel.yaya.entity.form.NicknameForm;
import com.zalvivel.yaya.entity.form.OrderDeliverListForm;
import com.zalvivel.yaya.entity.form.OrderListForm;
import com.zalvivel.yaya.entity.form.OrderRefundForm;
import com.zalvivel.yaya.entity.form.PatientListForm;
import com.zalvivel.yaya.entity.form.PhoneForm;
import com.zalvivel.yaya.entity.form.PraiseForm;
import com.zalvivel.yaya.entity.form.PublishCommentForm;
import com.zalvivel.yaya.entity.form.RegisterForm;
import com.zalvivel.yaya.entity.form.RegisteredForm;
import com.zalvivel.yaya.entity.form.ResponseForm;
import com.zalvivel.yaya.entity.form.SaveGoodsForm;
import com.zalvivel.yaya.entity.form.SendInquiryForm;
import com.zalvivel.yaya.entity.form.SerdoctorListForm;
import com.zalvivel.yaya.entity.form.SettleForm;
import com.zalvivel.yaya.entity.form.ShopUpdateForm;
import com.zalvivel.yaya.entity.form.SittingDoctorHandlerForm;
import com.zalvivel.yaya.entity.form.SittingDoctorUnbundingForm;
import com.zalvivel.yaya.entity.form.SittingListForm;
import com.zalvivel.yaya.entity.form.SymptomListForm;
import com.zalvivel.yaya.entity.form.TestPay;
import com.zalvivel.yaya.entity.form.ThirdLoginBindAccForm;
import com.zalvivel.yaya.entity.form.ThirdLoginForm;
import com.zalvivel.yaya.entity.form.UpdateBankForm;
import com.zalvivel.yaya.entity.form.UpdateNewsForm;
import com.zalvivel.yaya.entity.form.UpdatePatientForm;
import com.zalvivel.yaya.entity.form.VerifyCodeForm;
import com.zalvivel.yaya.entity.form.VerifyPhoneForm;
import com.zalvivel.yaya.entity.form.VisitForm;
import com.zalvivel.yaya.my.doctor.entity.CertResultEntity;
import com.zalvivel.yaya.my.doctor.entity.DiagnoseDateEntity;
import com.zalvivel.yaya.my.doctor.entity.DiagnoseDateListEntity;
import com.zalvivel.yaya.my.doctor.entity.DoctorRegistrationListEntity;
import com.zalvivel.yaya.my.doctor.entity.ExaminationEntity;
import com.zalvivel.yaya.my.doctor.entity.HospitalEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SyncServerService {
    /**
     * 患者 - 就诊
     */
    @POST("rest/serinquiry/save")
    Observable<Response<MatchDoctorsEntity>> submitVisit(@Header("token") String token, @Body VisitForm form);

    /**
     * 上传文件
     */
    @Multipart
    @POST("rest/upload")
    Observable<Response<FileEntity>> upLoadFile(@Header("token") String token, @PartMap Map<String, RequestBody> photos);

    /**
     * 登陆
     */
    @POST("rest/login/patient")
    Observable<Response<Token>> login(@Body LoginForm loginForm);

    /**
     * 医生注册
     */
    @POST("rest/login/doctor/register")
    Observable<Response<EmptyEntity>> register(@Body RegisterForm form);

    /**
     * 修改昵称
     */
    @POST("rest/usaccount/nickname")
    Observable<Response<String>> setNickname(@Header("token") String token, @Body NicknameForm nicknameForm);

    /**
     * 上传文件（不带token）
     */
    @Multipart
    @POST("rest/upload")
    Observable<Response<FileEntity>> uploadFile(@PartMap Map<String, RequestBody> photos);

    /**
     * 查看个人信息的总数
     */
    @GET("rest/cmsinfor/userInfor/{id}")
    Observable<Response<UserInfoCount>> getUserInfo(@Header("token") String token, @Path("id") String id);

    /**
     * 浏览记录全部删除
     */
    @GET("rest/cmsinfor/broClear/{accountId}")
    Observable<Response<EmptyEntity>> clearBrowser(@Header("token") String token, @Path("accountId") String accountId);

    /**
     * 单条的浏览记录删除
     */
    @POST("rest/cmsinfor/collBroUpdate")
    Observable<Response<EmptyEntity>> collBroUpdate(@Header("token") String token, @Body DelColBroForm form);

    /**
     * 下拉刷新新闻列表
     */
    @POST("rest/cmsinfor/list")
    Observable<Response<NewsListEntity>> getNewsList(@Header("token") String token, @Body ListByUsrIdForm form);

    /**
     * 根据用户id查询新闻列表
     */
    @POST("rest/cmsinfor/userlist")
    Observable<Response<NewsListEntity>> getNewsListById(@Header("token") String token, @Body ListByIdForm form);

    /**
     * 浏览的收藏或取消
     */
    @POST("rest/cmsinfor/collUpdate")
    Observable<Response<EmptyEntity>> collection(@Header("token") String token, @Body PraiseForm form);

    /**
     * 浏览的点赞或取消
     */
    @POST("rest/cmsinfor/zanUpdate")
    Observable<Response<EmptyEntity>> praise(@Header("token") String token, @Body PraiseForm form);

    /**
     * 分享功能
     */
    @POST("rest/cmsinfor/forwardInfor")
    Observable<Response<EmptyEntity>> forwardInfor(@Header("token") String token, @Body ForwardForm form);

    /**
     * 新闻详情
     */
    @POST("rest/cmsinfor/info")
    Observable<Response<NewsInfoEntity>> getNewsInfo(@Header("token") String token, @Body NewsInfoForm form);

    /**
     * 新闻（视频）
     */
    @POST("rest/cmsinfor/infoVideo")
    Observable<Response<NewsVideoInfoEntity>> getNewsVideoInfo(@Header("token") String token, @Body NewsInfoForm form);

    /**
     * 新闻评论列表
     */
    @POST("rest/cmsinfor/inforCommentList")
    Observable<Response<CommentListEntity>> newsCommentList(@Header("token") String token, @Body CommentListForm form);

    /**
     * 新闻发表评论
     */
    @POST("rest/cmsinfor/comment")
    Observable<Response<EmptyEntity>> publishComment(@Header("token") String token, @Body NewsCommentForm form);

    /**
     * 删除评论
     */
    @POST("rest/cmsinfor/commentDelete")
    Observable<Response<EmptyEntity>> delComment(@Header("token") String token, @Body DelCommentForm form);

    /**
     * 微百科列表
     */
    @POST("rest/cmsinfor/cmsWikiList")
    Observable<Response<WikiListEntity>> getWikiList(@Header("token") String token, @Body ListByUsrIdForm form);

    /**
     * 收藏列表
     */
    @POST("rest/cmsinfor/collList")
    Observable<Response<CollectListEntity>> collectionList(@Header("token") String token, @Body ListByUsrIdForm form);

    /**
     * 浏览记录列表
     */
    @POST("rest/cmsinfor/browseList")
    Observable<Response<CollectListEntity>> browserList(@Header("token") String token, @Body ListByUsrIdForm form);

    /**
     * 运营内容列表
     */
    @POST("rest/cmsoperate/list")
    Observable<Response<CmsOperateEntity>> cmsOperateList(@Header("token") String token, @Body CmsOperateListForm form);

    /**
     * 首页运营内容列表
     */
    @POST("rest/cmsoperate/list")
    Observable<Response<HomeCmsOperateEntity>> homeCmsOperateList(@Header("token") String token, @Body CmsOperateListForm form);

    /**
     * 获取服务器版本信息
     */
    @GET("rest/lastVersion/{type}")
    Observable<Response<VersionEntity>> getVersionCode(@Path("type") String type);

    /**
     * 获取头像
     */
    @GET("rest/patient/photo")
    Observable<Response<AvatarEntity>> getAvatar(@Header("token") String token);

    /**
     * 修改头像
     */
    @POST("rest/patient/phone")
    Observable<Response<AvatarEntity>> setAvatar(@Header("token") String token, @Body AvatarForm form);

    /**
     * 获取聊天账户信息
     */
    @GET("rest/chat/info/{accountId}")
    Observable<Response<AccountEntity>> getAccount(@Header("token") String token, @Path("accountId") String accountId);

    /**
     * 获取融云token信息
     */
    @GET("rest/chat/token")
    Observable<Response<RongCloudToken>> getToken(@Header("token") String token);

    /**
     * 机构查询条件接口
     */
    @POST("rest/bashospital/queryConditions")
    Observable<Response<HosptialScreenInfo>> getQueryCondition(@Header("token") String token);

    /**
     * 关注的医院数量
     */
    @GET("rest/cmsinfor/attenHosCount/{id}")
    Observable<Response<UserInfoCount>> attenHosCount(@Header("token") String token, @Path("id") String accountId);

    /**
     * 关注的医院列表
     */
    @POST("rest/cmsinfor/attenHospitalList")
    Observable<Response<HospitalListEntity>> attenHospitalList(@Header("token") String token, @Body AttenHospitalForm form);

    /**
     * 机构详情
     */
    @POST("rest/bashospital/info")
    Observable<Response<HospitalDetailEntity>> getHospitalDetails(@Header("token") String token, @Body HosDetailsForm form);

    /**
     * 机构部门
     */
    @GET("rest/bashospital/deptInfo/{id}")
    Observable<Response<HosptialDeptInfo>> getHospitalDepartment(@Header("token") String token, @Path("id") String bashospitalId);

    /**
     * 医院列表
     */
    @POST("rest/bashospital/HospitalList")
    Observable<Response<HospitalListEntity>> getHospitalList(@Header("token") String token, @Body HospitalListForm form);

    /**
     * 关注的医院和取消关注的医院
     */
    @POST("rest/bashospital/hosAttention")
    Observable<Response<EmptyEntity>> hosAttention(@Header("token") String token, @Body HosAttentionForm form);

    /**
     * 关注的文章列表
     */
    @POST("rest/cmsinfor/attentionList")
    Observable<Response<AttenListEntity>> attentionList(@Header("token") String token, @Body ListByUsrIdForm form);

    /**
     * 根据关注的cmsId 进行相同专业的关注文章
     */
    @POST("rest/cmsinfor/attentionCms")
    Observable<Response<NewsListEntity>> attentionCms(@Header("token") String token, @Body ListByUsrIdForm form);

    /**
     * 点击查看关注更多
     */
    @POST("rest/cmsinfor/attentionListNew")
    Observable<Response<AttenListEntity>> attentionListNew(@Header("token") String token, @Body ListByUsrIdForm form);

    /**
     * 关注列表页取消关注
     */
    @POST("rest/cmsinfor/attention")
    Observable<Response<EmptyEntity>> attention(@Header("token") String token, @Body AttentionForm form);


    /***
     * 获取版本号信息
     * @param id 软件ID
     * @param version 当前版本号
     */
    @GET("service/mobile/IsLatestVersion.ashx")
    Observable<Response<String>> getLatestVersion(@Query("SoftwareID") String id, @Query("ClientVersion") String version);

    //-----------------------医生服务Api------------------------

    /**
     * 服务端-科室
     */
    @POST("rest/basoffice/list")
    Observable<Response<DepartmentListEntity>> getDepartment(@Header("token") String token, @Body ListForm form);

    /**
     * 服务端-医生列表
     */
    @POST("rest/usdoctor/list")
    Observable<Response<DoctorEntity>> getDoctorList(@Body DoctorForm form);

    /**
     * 服务端-首页我的病人列表
     */
    @POST("rest/serinquiry/doctorIndex")
    Observable<Response<PatientListEntity>> getDoctorIndexPatientList(@Header("token") String token, @Body PatientListForm form);

    /**
     * 服务端-获取我的病人列表
     */
    @POST("rest/serinquiry/doctorList")
    Observable<Response<PatientListEntity>> getDoctorPatientList(@Header("token") String token, @Body PatientListForm form);

    /**
     * 医生端未处理患者消息数量
     */
    @GET("rest/serinquiry/doctorUnreadcount")
    Observable<Response<MsgCount>> doctorUnreadcount(@Header("token") String token);

    /**
     * 服务端-采纳问诊
     */
    @GET("rest/serinquiry/accept/{inquiryId}")
    Observable<Response<String>> inquiry(@Header("token") String token, @Path("inquiryId") String inquiryId);

    /**
     * 服务端-获取问诊申请详情
     */
    @GET("rest/serinquiry/info/{id}")
    Observable<Response<VisitDetailsEntity>> getVisitDetails(@Header("token") String token, @Path("id") String id);

    /**
     * 服务端-问诊解答
     */
    @POST("rest/serinquiry/response")
    Observable<Response<String>> response(@Header("token") String token, @Body ResponseForm form);

    /**
     * 服务端-医生详情
     *
     * @param doctorId 医生Id
     */
    @GET("rest/usdoctor/info/{doctorId}")
    Observable<Response<DoctorInfoEntity>> getDoctorInfo(@Header("token") String token, @Path("doctorId") String doctorId);

    /**
     * 服务端-医生信息列表
     */
    @GET("rest/usdoctor/inforList/{accountId}")
    Observable<Response<DoctorInfoListEntity>> getDoctorInfoList(@Header("token") String token, @Path("accountId") String accountId);

    /**
     * 服务端-医生评论
     */
    @POST("rest/sercomment/doctorList")
    Observable<Response<CommentEntity>> getDoctorCommentList(@Body CommentForm form);

    /**
     * 服务端-医生详情的扩展信息
     */
    @POST("rest/usdoctor/infor")
    Observable<Response<MoreInfoListEntity>> getMoreInfo(@Header("token") String token, @Body MoreInfoForm form);

    /**
     * 服务端-根据疾病查询并发症列表
     */
    @POST("rest/symptom/complicationList")
    Observable<Response<SymptomComplicationListEntity>> complicationListByIllness(@Header("token") String token, @Body ComplicationForm form);

    /**
     * 服务端-根据症状查询相关联的并发症
     */
    @POST("rest/symptom/symptomList")
    Observable<Response<SymptomComplicationEntity>> symptomListBySymptom(@Header("token") String token, @Body SymptomListForm form);

    /**
     * 服务端-病因和症状的列表
     */
    @GET("rest/symptom/list")
    Observable<Response<SymptomListEntity>> symptomList(@Header("token") String token);

    /**
     * 服务端-发表点评
     */
    @POST("rest/sercomment/patientCommit")
    Observable<Response<EmptyEntity>> publishComment(@Header("token") String token, @Body PublishCommentForm form);

    /**
     * 服务端-我的医生
     */
    @POST("rest/serinquiry/patientList")
    Observable<Response<PatientListEntity>> getPatientList(@Header("token") String token, @Body PatientListForm form);

    /**
     * 服务端-科室医生列表
     */
    @POST("rest/bashospital/findDoctor")
    Observable<Response<DoctorEntity>> getHospitalDoctor(@Header("token") String token, @Body DepartDoctorListForm form);

    /**
     * 服务端-医院列表
     */
    @GET("rest/bashospital/list")
    Observable<Response<HospitalEntity>> getHospitalList();

    /**
     * 服务端-医生预约列表（病历）
     */
    @GET("rest/serschedule/diagnoseList")
    Observable<Response<DiagnoseDateListEntity>> getDoctorDiagnoseList(@Header("token") String token);

    /**
     * 服务端-医生的可接诊日期（病历）
     */
    @GET("rest/serschedule/diagnoseDates/{type}")
    Observable<Response<DiagnoseDateEntity>> getDiagnoseDates(@Header("token") String token, @Path("type") String type);

    /**
     * 服务端-医生可预约的接诊时间（病历）
     */
    @GET("rest/serschedule/diagnoseList/{doctorId}")
    Observable<Response<DiagnoseEntity>> getDiagnoseList(@Header("token") String token, @Path("doctorId") String doctorId);

    /**
     * 服务端-医生在科问诊
     */
    @POST("rest/serdoctor/list")
    Observable<Response<PageMatchDoctorsEntity>> serdoctor(@Header("token") String token, @Body SerdoctorListForm form);

    /**
     * 服务端-制定接诊时间（病历）
     */
    @POST("rest/serschedule/addDiagnose")
    Observable<Response<EmptyEntity>> addDiagnose(@Header("token") String token, @Body DiagnoseForm form);

    /**
     * 服务端-转诊确认(病历确认接诊)
     */
    @GET("rest/serregistration/info/{id}")
    Observable<Response<RegistrationDetailsEntity>> getRegisteredDetails(@Header("token") String token, @Path("id") String id);

    /**
     * 服务端-转诊列表（病历）
     */
    @POST("rest/serregistration/patientList")
    Observable<Response<RegisteredListEntity>> getRegisteredList(@Header("token") String token, @Body PatientListForm form);

    /**
     * 服务端-医生接诊列表(病历)
     */
    @POST("rest/serregistration/doctorListRegistration")
    Observable<Response<DoctorRegistrationListEntity>> getReceptionList(@Header("token") String token, @Body ListForm form);

    /**
     * 取消转诊申请
     */
    @GET("rest/serregistration/cancel/{id}")
    Observable<Response<EmptyEntity>> cancelTemporary(@Header("token") String token, @Path("id") String id);

    /**
     * 转诊申请接口
     */
    @POST("rest/serregistration/temporary")
    Observable<Response<RegisteredEntity>> temporary(@Header("token") String token, @Body RegisteredForm form);

    /**
     * 挂号申请接口
     */
    @POST("rest/serregistration/registration")
    Observable<Response<RegisteredEntity>> registered(@Header("token") String token, @Body RegisteredForm form);

    /**
     * 服务端 - 发送问诊
     */
    @POST("rest/serinquiry/sendInquiry")
    Observable<Response<EmptyEntity>> sendInquiry(@Header("token") String token, @Body SendInquiryForm form);

    /**
     * 服务端 - 删除接诊时间（病历）
     */
    @GET("rest/serschedule/delete/{id}/{type}")
    Observable<Response<EmptyEntity>> deleteTime(@Header("token") String token, @Path("id") String id, @Path("type") String type);

    /**
     * 服务端 - 患者未阅读的消息数量
     */
    @GET("rest/serinquiry/patientUnreadcount")
    Observable<Response<MsgCount>> patientUnreadcount(@Header("token") String token);

    /**
     * 服务端 - 患者提醒消息
     */
    @GET("rest/serinquiry/patientAlertMsg")
    Observable<Response<MsgContentEntity>> patientAlertMsg(@Header("token") String token);

    /**
     * 服务端 - 患者提醒消息已读
     */
    @GET("rest/serinquiry/patientAlertMsgRead")
    Observable<Response<EmptyEntity>> patientAlertMsgRead(@Header("token") String token);

    //-----------------------病历Api------------------------

    /**
     * 服务端-就诊人信息列表
     */
    @POST("rest/serpatientinfo/list")
    Observable<Response<PageEntity<PatientInfoEntity>>> getMyPatientList(@Header("token") String token, @Body GetPatientCountForm form);

    /**
     * 服务端-就诊人信息保存或者更新(病历)
     */
    @POST("rest/serpatientinfo/saveOrUpdate")
    Observable<Response<EmptyEntity>> saveOrUpdatePatient(@Header("token") String token, @Body UpdatePatientForm form);

    /**
     * 服务端-就诊人信息删除(病历)
     */
    @GET("rest/serpatientinfo/statusUpdate/{id}")
    Observable<Response<EmptyEntity>> deletePatientInfo(@Header("token") String token, @Path("id") String id);

    /**
     * 服务端-就诊人信息(病历)
     */
    @GET("rest/serpatientinfo/info/{id}")
    Observable<Response<PatientInfoEntity>> getPatientInfo(@Header("token") String token, @Path("id") String id);

    /**
     * 服务端-消息列表
     */
    @POST("rest/cmsinfor/cmsMsg/messagelist")
    Observable<Response<PageEntity<CmsMessageEntity>>> getMyMessageList(@Header("token") String token, @Body GetMsgCountForm form);

    /**
     * 服务端-获取Cms新消息
     */
    @GET("rest/cmsinfor/cmsMsg/getMsgNum")
    Observable<Response<MessageCountEntity>> getNewMessage(@Header("token") String token);

    /**
     * 服务端-设置cms消息已读
     */
    @GET("rest/cmsinfor/cmsMsg/read/{id}")
    Observable<Response<EmptyEntity>> readMessage(@Header("token") String token, @Path("id") String id);

    /**
     * 服务端-批量阅读
     */
    @GET("rest/cmsinfor/cmsMsg/batchRead/{type}")
    Observable<Response<EmptyEntity>> batchRead(@Header("token") String token, @Path("type") String type);

    //-----------------------公共CommonApi------------------------

    /**
     * 服务端-健康体检列表
     */
    @GET("rest/bashealthexamination/list")
    Observable<Response<ExaminationEntity>> getExaminations(@Header("token") String token);

    /**
     * 检测手机号
     */
    @POST("rest/login/checkPhone")
    Observable<Response<EmptyEntity>> checkPhone(@Header("token") String token, @Body VerifyPhoneForm form);

    /**
     * 检测手机号
     */
    @POST("rest/thirdlogin/checkPhone")
    Observable<Response<EmptyEntity>> checkPhone(@Body VerifyPhoneForm form);

    /**
     * 获取验证码
     */
    @POST("rest/login/verification")
    Observable<Response<Verification>> getVerificationCode(@Body VerifyCodeForm form);

    /**
     * 修改银行卡获取验证码
     */
    @POST("rest/login/verificationBankInfo")
    Observable<Response<Verification>> getVerificationCode(@Body PhoneForm form);

    /**
     * 第三方登陆
     */
    @POST("rest/thirdlogin/thirdLogin")
    Observable<Response<Token>> thirdLogin(@Body ThirdLoginForm form);

    /**
     * 第三方捆绑账户
     */
    @POST("rest/thirdlogin/bindingAcc")
    Observable<Response<Token>> thirdLoginBindAcc(@Body ThirdLoginBindAccForm form);

    //-----------------------字典Api------------------------

    /**
     * 获取字典
     */
    @GET("rest/basdictionary/list/{groupId}")
    Observable<Response<DicEntity>> getDictionary(@Path("groupId") String groupId);

    //-----------------------广告Api------------------------

    /**
     * 获取广告列表
     */
    @POST("rest/basad/list")
    Observable<Response<AdEntity>> getAdList(@Body AdForm form);

//-----------------------购物车Api------------------------

    /**
     * 医生端认证状态接口
     */
    @GET("rest/usdoctor/attestation/{accountId}")
    Observable<Response<CertResultEntity>> attestation(@Header("token") String token, @Path("accountId") String accountId);

    /**
     * 商家申请
     */
    @POST("rest/pstore/save")
    Observable<Response<EmptyEntity>> applyShop(@Header("token") String token, @Body ApplyShopForm form);

    /**
     * 申请审核状态和审核失败条件
     */
    @GET("rest/pstore/applyStatus/{accountId}")
    Observable<Response<ShopStatusEntity>> applyStatus(@Header("token") String token, @Path("accountId") String accountId);

    /**
     * 商品分类
     */
    @POST("rest/pCategory/list")
    Observable<Response<CategoryListEntity>> getCategoryList(@Header("token") String token, @Body GetCategoryForm form);

    /**
     * 结算列表
     */
    @POST("rest/pstore/settleinfo")
    Observable<Response<SettleListEntity>> getSettleInfo(@Header("token") String token, @Body SettleForm form);

    /**
     * 保存商品
     */
    @POST("rest/pproduct/save")
    Observable<Response<EmptyEntity>> saveGoods(@Header("token") String token, @Body SaveGoodsForm form);

    /**
     * 删除商品
     */
    @GET("rest/pproduct/delete/{id}")
    Observable<Response<EmptyEntity>> delGoods(@Header("token") String token, @Path("id") String id);

    /**
     * 商品上下架
     */
    @POST("rest/pproduct/statusUpdate")
    Observable<Response<EmptyEntity>> goodsStatusUpdate(@Header("token") String token, @Body GoodsStatusUpdateForm form);

    /**
     * 删除文章
     */
    @POST("rest/cmsinfor/statusUpdate")
    Observable<Response<EmptyEntity>> delNews(@Header("token") String token, @Body String id);

    /**
     * 保存文章
     */
    @POST("rest/cmsinfor/save")
    Observable<Response<EmptyEntity>> saveNews(@Header("token") String token, @Body NewsForm form);

    /**
     * 修改文章
     */
    @POST("rest/cmsinfor/update")
    Observable<Response<EmptyEntity>> updateNews(@Header("token") String token, @Body UpdateNewsForm form);

    /**
     * 商品列表
     */
    @POST("rest/pproduct/list")
    Observable<Response<GoodsListEntity>> listGoods(@Header("token") String token, @Body GoodsListForm form);

    /**
     * 商品详情
     */
    @GET("rest/pproduct/info/{id}")
    Observable<Response<GoodsDetailsEntity>> infoGoods(@Header("token") String token, @Path("id") String id);

    /**
     * 商品推荐
     */
    @GET("rest/pproduct/firstCommodity/{id}")
    Observable<Response<EmptyEntity>> recommond(@Header("token") String token, @Path("id") String id);

    /**
     * 商品评论列表
     */
    @POST("rest/pevaluate/list")
    Observable<Response<GoodsCommentListEntity>> goodsCommentList(@Header("token") String token, @Body GoodsCommentListForm form);

    /**
     * 发表评论
     */
    @POST("rest/pevaluate/comment")
    Observable<Response<EmptyEntity>> goodsPublisComment(@Header("token") String token, @Body GoodsCommentForm form);

    /**
     * 更新银行卡信息
     */
    @POST("rest/pstore/updateBankInfo")
    Observable<Response<EmptyEntity>> updateBankInfo(@Header("token") String token, @Body UpdateBankForm form);

    /**
     * 获取银行卡信息
     */
    @GET("rest/pstore/bankInfo/{accountId}")
    Observable<Response<ShopBankInfoEntity>> getBankInfo(@Header("token") String token, @Path("accountId") String accountId);

    /**
     * 更新修改的商品信息
     */
    @POST("rest/pproduct/update")
    Observable<Response<EmptyEntity>> updateGoods(@Header("token") String token, @Body SaveGoodsForm form);

    /**
     * 商家中心 - 订单管理
     */
    @POST("rest/porder/list")
    Observable<Response<OrderListEntity>> orderList(@Header("token") String token, @Body OrderListForm form);

    /**
     * 订单详情
     */
    @GET("rest/porder/info/{id}")
    Observable<Response<OrderEntity>> orderDetails(@Header("token") String token, @Path("id") String id);

    /**
     * 订单删除
     */
    @GET("rest/porder/delete/{id}")
    Observable<Response<EmptyEntity>> orderDelete(@Header("token") String token, @Path("id") String id);

    /**
     * 订单发货
     */
    @GET("rest/porder/deliver/{id}")
    Observable<Response<EmptyEntity>> orderDeliver(@Header("token") String token, @Path("id") String id);

    /**
     * 订单退款
     */
    @POST("rest/prefund/orderRefund")
    Observable<Response<EmptyEntity>> orderRefund(@Header("token") String token, @Body OrderRefundForm form);

    /**
     * 生成订单
     */
    @POST("rest/porder/create")
    Observable<Response<OrderEntity>> orderCreate(@Header("token") String token, @Body CreateOrderForm form);

    /**
     * 订单取消
     */
    @GET("rest/porder/cancel/{id}")
    Observable<Response<EmptyEntity>> orderCancel(@Header("token") String token, @Path("id") String id);

    /**
     * 订单配送
     */
    @POST("rest/porder/deliveryList")
    Observable<Response<OrderListEntity>> orderDeliverList(@Header("token") String token, @Body OrderDeliverListForm form);

    /**
     * 服务端-用户地址簿设置默认值
     */
    @GET("rest/preceive/setDefault/{id}")
    Observable<Response<EmptyEntity>> addressDefault(@Header("token") String token, @Path("id") String id);

    /**
     * 服务端-用户地址簿删除
     */
    @GET("rest/preceive/statusUpdate/{id}")
    Observable<Response<EmptyEntity>> addressDelete(@Header("token") String token, @Path("id") String id);

    /**
     * 服务端-用户地址簿详情
     */
    @GET("rest/preceive/info/{id}")
    Observable<Response<EmptyEntity>> addressInfo(@Header("token") String token, @Path("id") String id);

    /**
     * 服务端-用户地址簿保存或者更新
     */
    @POST("rest/preceive/saveOrUpdate")
    Observable<Response<EmptyEntity>> addressUpdate(@Header("token") String token, @Body AddressUpdateForm form);

    /**
     * 服务端-用户地址簿列表
     */
    @POST("rest/preceive/list")
    Observable<Response<AddressListEntity>> addressList(@Header("token") String token, @Body ListByAccIdForm form);

    /**
     * 知识付费详情
     */
    @POST("rest/cmsknow/info")
    Observable<Response<KnowledgeDetailsEntity>> knowledgeDetails(@Header("token") String token, @Body KnowledgeDetailsForm form);

    /**
     * 知识付费列表
     */
    @POST("rest/cmsknow/list")
    Observable<Response<KnowledgeListEntity>> knowledgeList(@Header("token") String token, @Body KnowledgeListForm form);

    /**
     * 知识付费推荐
     */
    @POST("rest/cmsknow/relatedKnow")
    Observable<Response<KnowledgeRecommendEntity>> knowledgeRecommend(@Header("token") String token, @Body KnowledgeRecommendForm form);

    /**
     * 微信支付参数接口
     */
    @POST("rest/cmsknow/payParam")
    Observable<Response<WXPayEntity>> knowledgeWechatPayParams(@Header("token") String token, @Body KnowledgePayParamsForm form);

    /**
     * 支付宝参数接口
     */
    @POST("rest/cmsknow/payParam")
    Observable<Response<AlipayEntity>> knowledgeAliPayParams(@Header("token") String token, @Body KnowledgePayParamsForm form);

    /**
     * 测试支付接口
     */
    @POST("rest/cmsknow/testpay")
    Observable<Response<EmptyEntity>> knowledgeTestPay(@Header("token") String token, @Body KnowledgePayParamsForm form);

    /**
     * 服务端-已付费个人知识库列表
     */
    @POST("rest/cmsknow/knowList")
    Observable<Response<MyKnowledgeListEntity>> knowledgeBoughtList(@Header("token") String token, @Body KnowledgeBoughtForm form);

    /**
     * 服务端-知识付费评论列表
     */
    @POST("rest/cmsknow/knowCommentList")
    Observable<Response<CommentListEntity>> knowledgeCommentList(@Header("token") String token, @Body KnowledgeCommentListForm form);

    /**
     * 服务端-知识付费点评
     */
    @POST("rest/cmsknow/comment")
    Observable<Response<EmptyEntity>> knowledgeComment(@Header("token") String token, @Body KnowledgeCommentForm form);

    /**
     * 服务端-专用二维码信息获取
     */
    @POST("rest/usdoctor/isInvitation")
    Observable<Response<DoctorInfoEntity>> isInvitation(@Header("token") String token, @Body IsInvitationForm form);

    /**
     * 服务端-关注医生的接口
     */
    @POST("rest/usdoctor/invitationDoctor")
    Observable<Response<EmptyEntity>> invitationDoctor(@Header("token") String token, @Body InvitationForm form);

    /**
     * 服务端-问医档列表接口
     */
    @POST("rest/usdoctor/inquiryHistoryMore")
    Observable<Response<HistoryEntity>> getHistory(@Header("token") String token, @Body HistoryListForm form);

    /**
     * 服务端-我发布的知识列表
     */
    @POST("rest/usdoctor/konwList")
    Observable<Response<KnowledgeListEntity>> getDoctorKnowledge(@Header("token") String token, @Body HistoryListForm form);

    /**
     * 商家商品数量
     */
    @GET("rest/pstore/storeProCount/{id}")
    Observable<Response<ShopGoodsCountEntity>> shopGoodsCount(@Header("token") String token, @Path("id") String id);

    /**
     * 商家商品列表
     */
    @GET("rest/pstore/storeProduct/{id}")
    Observable<Response<ShopGoodsListEntity>> shopGoodsList(@Header("token") String token, @Path("id") String id);

    /**
     * 商家列表
     */
    @POST("rest/pstore/list")
    Observable<Response<ShopListEntity>> shopList(@Header("token") String token, @Body ListWithSearchForm form);

    /**
     * 商家中心详情
     */
    @GET("rest/pstore/info/{id}")
    Observable<Response<ShopStore>> shopInfo(@Header("token") String token, @Path("id") String id);

    /**
     * 商家中相关商品
     */
    @POST("rest/pstore/list")
    Observable<Response<GoodsListEntity>> shopGoodsList(@Header("token") String token, @Body ListWithSearchForm form);

    /**
     * 删除商家
     */
    @POST("rest/pstore/delete")
    Observable<Response<EmptyEntity>> shopDel(@Header("token") String token, @Body String id);

    /**
     * 商家状态修改
     */
    @GET("rest/pstore/statusUpdate/{id}")
    Observable<Response<EmptyEntity>> shopStatusUpdate(@Header("token") String token, @Path("id") String id);

    /**
     * 支付宝
     */
    @GET("rest/porder/aliPayParam/{id}")
    Observable<Response<AlipayEntity>> getShopAliPayParams(@Header("token") String token, @Path("id") String id);

    /**
     * 微信
     */
    @GET("rest/porder/weixinParam/{id}")
    Observable<Response<WXPayEntity>> getShopWXPayParams(@Header("token") String token, @Path("id") String id);

    /**
     * 商家信息修改
     */
    @POST("rest/pstore/update")
    Observable<Response<EmptyEntity>> shopUpdate(@Header("token") String token, @Body ShopUpdateForm id);

    /**
     * 坐诊列表
     */
    @POST("rest/usdoctor/sittingList")
    Observable<Response<SittingDoctorListEntity>> sittingList(@Header("token") String token, @Body SittingListForm form);

    /**
     * 成为坐诊医生
     */
    @POST("rest/usdoctor/applySitting")
    Observable<Response<ApplySittingStoreEntity>> applySittingList(@Header("token") String token, @Body ApplySittingForm form);

    /**
     * 判断是否是坐诊医生
     */
    @POST("rest/pstore/isSittingDoctor")
    Observable<Response<IsSittingDoctorEntity>> isSittingDoctor(@Header("token") String token, @Body IsSittingForm form);

    /**
     * 商家验证 同意或驳回
     */
    @POST("rest/usdoctor/handle")
    Observable<Response<EmptyEntity>> sittingDoctorHandle(@Header("token") String token, @Body SittingDoctorHandlerForm form);

    /**
     * 解除坐诊
     */
    @POST("rest/usdoctor/unbundling")
    Observable<Response<EmptyEntity>> sittingDoctorUnbundling(@Header("token") String token, @Body SittingDoctorUnbundingForm form);

    /**
     * 未读消息数量
     */
    @GET("rest/basmessage/unreadCount/{type}")
    Observable<Response<MsgCount>> unReadMsg(@Header("token") String token, @Path("type") String type);

    /**
     * 消息列表
     */
    @POST("rest/basmessage/list")
    Observable<Response<MessageEntity>> getMsgList(@Header("token") String token, @Body MsgForm form);

    /**
     * 阅读
     */
    @GET("rest/basmessage/read/{id}")
    Observable<Response<EmptyEntity>> msgRead(@Header("token") String token, @Path("id") String id);

    /**
     * 意见反馈
     */
    @POST("rest/feedback/myFeedBack")
    Observable<Response<EmptyEntity>> feedBack(@Header("token") String token, @Body FeedBackForm form);

    /**
     * 订单测试支付
     */
    @POST("rest/porder/testpay")
    Observable<Response<EmptyEntity>> testPay(@Header("token") String token, @Body TestPay form);

    /**
     * 微信支付订单参数
     */
    @GET("rest/pay/weixinParam/{id}")
    Observable<Response<WXPayEntity>> getWXPayParams(@Header("token") String token, @Path("id") String id);

    /**
     * 支付宝支付参数
     */
    @GET("rest/pay/aliPayParam/{id}")
    Observable<Response<AlipayEntity>> getAliPayParams(@Header("token") String token, @Path("id") String id);

}
