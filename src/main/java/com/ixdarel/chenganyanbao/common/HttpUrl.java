/*
 * Holds the server endpoint addresses as public static strings, each endpoint formed by appending
 * a fixed path to one of three base fields when the class is initialized. BaseUrl, ContractUrl and
 * ReportUrl read the same system property with the same default, so they start equal and only sort
 * endpoints by area; VideoUrl reads its own property. The concatenations run once, on first use of
 * the class, so the properties must be set before then, and reassigning a base field later changes
 * no endpoint already built from it. No field is final, so any caller can overwrite one.
 */
package com.ixdarel.chenganyanbao.common;

public class HttpUrl {
    /**
     * Taken from the system property chenganyanbao.server, or the built-in default host and port
     * when that property is unset; the value should end without a slash, because every path
     * appended below begins with one, so a base ending in a slash plus /loginapp would yield
     * //loginapp.
     */
    public static String BaseUrl = System.getProperty("chenganyanbao.server", "http://203.0.113.10:59519");
    /**
     * Reads the same property and default as BaseUrl, so at initialization it equals BaseUrl; the
     * contract endpoints built from it therefore cannot be sent to a different server through
     * system properties alone.
     */
    public static String ContractUrl = System.getProperty("chenganyanbao.server", "http://203.0.113.10:59519");                  // 合同url
    /**
     * Also reads chenganyanbao.server with the same default, so endpoints built from it reach the
     * same server as those built from BaseUrl.
     */
    public static String ReportUrl = System.getProperty("chenganyanbao.server", "http://203.0.113.10:59519");                    // 理赔url
    /**
     * Reads its own property, chenganyanbao.video.server, with a default on a different port; no
     * endpoint in this class is concatenated from it.
     */
    public static String VideoUrl = System.getProperty("chenganyanbao.video.server", "http://203.0.113.10:59518");


    // 用户操作相关
    public static String GetCodeUrl = BaseUrl + "/user/smsVerifyCode";

    /**
     * The base fields must stay declared above every endpoint: static fields initialize in textual
     * order, and using a static field by simple name in an initializer before its declaration does
     * not compile.
     */
    public static String LoginUrl = BaseUrl + "/loginapp";

    public static String RegisterUrl = BaseUrl + "/user/userRegister";

    public static String VerifyCodeUrl = BaseUrl + "/user/verifyCode";

    /**
     * Like the other endpoints it is fixed at class load; assigning a new BaseUrl at runtime
     * afterwards leaves this string on the old base.
     */
    public static String PayUrl = BaseUrl + "/api/allinpay/scanpay";

    /**
     * Both VIN lookups sit under /api/contract but are built from BaseUrl, not ContractUrl; since
     * both bases are read from one property, the resulting addresses are the same either way.
     */
    public static String queryVinLocalUrl = BaseUrl + "/api/contract/queryVehicleByVin";                 // 本地库

    public static String queryVinOutUrl = BaseUrl + "/api/contract/selectVin";                           // 外部查询车架号



    // 理赔相关
    public static String ClaimHomeUrl = ReportUrl + "/api/report/indexStat";

    /**
     * This and the neighbouring /api/report and /api/claim endpoints take ReportUrl, so they
     * follow chenganyanbao.server together with the rest.
     */
    public static String SurveyWaitListUrl = ReportUrl + "/api/report/canAcceptSceneList";

    public static String SurveyTakeListUrl = ReportUrl + "/api/report/acceptSceneList";

    public static String SurveyTakeOrderUrl = ReportUrl + "/api/report/acceptOrder";

    public static String SurveyOrderSaveUrl = ReportUrl + "/api/report/saveScene";
    
    public static String SurveyOrderDetailUrl = ReportUrl + "/api/report/sceneInfo";

    public static String getSurveyPersonNumUrl = ReportUrl + "/api/report/canAcceptSceneUserCnt";

    public static String allotSurveyUrl = ReportUrl + "/api/report/dispatchOrder";

    public static String surveyPersonListUrl = ReportUrl + "/api/report/sceneUserList";

    public static String ReportListUrl = ReportUrl + "/api/claim/queryReportList";

    public static String HistoryReportListUrl = ReportUrl + "/api/claim/hisClaimList";

    public static String SaveReportUrl = ReportUrl + "/api/claim/saveClaim";

    public static String UpdateReportUrl = ReportUrl + "/api/claim/updateClaim";

    public static String ReportRecordListUrl = ReportUrl + "/api/claim/queryTheReportRecordList";

    public static String ReportRecordDetailUrl = ReportUrl + "/api/claim/queryReportInfo";

    public static String ReportRecordUpdateUrl = ReportUrl + "/api/claim/updateTheReport";

    public static String ClaimPersonListUrl = ReportUrl + "/api/reportInput/queryClaimsMember";

    public static String AllotClaimUrl = ReportUrl + "/api/reportInput/chooseClaimsMember";

    public static String GetRepairPointUrl = ReportUrl + "/api/reportInput/queryMaintenancePoint";

    public static String AllotPointUrl = ReportUrl + "/api/reportInput/assignMaintenancePoint";

    public static String GetAssessPointUrl = ReportUrl + "/api/reportInput/queryByDistanceOrEvaluate";

    public static String AllotAssessPointUrl = ReportUrl + "/api/reportInput/distributionMaintenancePoint";

    public static String ClaimReportListUrl = ReportUrl + "/api/claim/queryClaimApplicationReportList";

    public static String ClaimReportDetailUrl = ReportUrl + "/api/claim/queryClaimApplicationReportInfo";

    public static String saveRepairDataUrl = ReportUrl + "/api/claimInput/saveWarrantyInfo";
    
    public static String saveCAEnsureDataUrl = ReportUrl + "/api/claimInput/saveConfirmedInfo";

    /**
     * Resolves to the same path as ReportRecordUpdateUrl, /api/claim/updateTheReport, so the two
     * fields name one endpoint, yet overwriting one field does not change the other.
     */
    public static String claimStatuUpdateUrl = ReportUrl + "/api/claim/updateTheReport";

    public static String claimWorkListUrl = ReportUrl + "/api/claim/queryClaimWorkbench";

    public static String claimWorkDetailUrl = ReportUrl + "/api/claim/queryClaimWorkbenchInfo";

    public static String RepairOrderListUrl = ReportUrl + "/api/claim/repairGrabWait";

    public static String RepairOrderTakeUrl = ReportUrl + "/api/claim/grabTheOrder";

    // 保险相关
    public static String QualifyEditUrl = BaseUrl + "/api/channel/add";

    /**
     * The /api/channel, /api/employee and /api/income endpoints in this group are built from
     * BaseUrl while most contract endpoints below use ContractUrl; both bases start with the same
     * value.
     */
    public static String QualifyInfoUrl = BaseUrl + "/api/channel/view";

    public static String BusinessAttachmentUrl = BaseUrl + "/api/channel/queryEnclosures";

    public static String SearchUserByTelUrl = BaseUrl + "/api/employee/findByPhone";

    public static String StaffListUrl = BaseUrl + "/api/employee/list";

    public static String StaffLevelListUrl = BaseUrl + "/api/employee/findRole";

    public static String ChangeStaffLevelUrl = BaseUrl + "/api/employee/updateRole";

    public static String ChangeStaffStatusUrl = BaseUrl + "/api/employee/updateStatus";

    public static String DelStaffUrl = BaseUrl + "/api/employee/del";

    public static String AddStaffUrl = BaseUrl + "/api/employee/add";

    public static String InsuranceTotalUrl = BaseUrl + "/api/income/statisticsIncome";

    public static String InsuranceListUrl = BaseUrl + "/api/income/findAll";

    public static String RepairListUrl = BaseUrl + "/api/compensateManageApi/compensateAll";

    // 合同相关
    public static String ContractListUrl = ContractUrl + "/api/contract/queryContractApp";

    /**
     * Endpoints from here mostly take ContractUrl; the exceptions are delAttachUrl,
     * getFaultPartUrl, getReasonUrl and getFaultChooseUrl on BaseUrl and AttachUploadUrl and
     * AttachDelUrl on ReportUrl.
     */
    public static String TyreContractDetailUrl = ContractUrl + "/api/contract/queryTireContractDetail";

    public static String ContractDetailUrl = ContractUrl + "/api/contract/queryContractDetail";

    public static String getContractBaseUrl = ContractUrl + "/api/contract/getContractBase";

    public static String getChannelAddr = ContractUrl + "/api/contract/getChannelAddress";

    public static String getStartDateUrl = ContractUrl + "/api/contract/getProtectionOrPaul";

    public static String getHeavyAdvicePriceUrl = ContractUrl + "/api/contract/calculationHeavyPrice";

    public static String getAdvicePriceUrl = ContractUrl + "/api/contract/calculationPrice";

    public static String getTyreDateUrl = ContractUrl + "/api/contract/getTirecontractDate";

    public static String getTyreLimitUrl = ContractUrl + "/api/contract/calcultionQuota";

    public static String saveContractUrl = ContractUrl + "/api/contract/saveContract";
    
    public static String saveTyreContractUrl = ContractUrl + "/api/contract/saveTireContract";

    public static String auditContractUrl = ContractUrl + "/api/contract/auditContract";

    public static String changeContractUrl = ContractUrl + "/api/contract/commitContractChange";

    public static String getDctionUrl = ContractUrl + "/api/contract/queryDction";

    public static String addImgAttachUrl = ContractUrl + "/api/contract/uploadImg";

    public static String addVideoAttachUrl = ContractUrl + "/api/contract/uploadFile";

    /**
     * This upload and AttachDelUrl use /api/report on ReportUrl, while addImgAttachUrl,
     * addVideoAttachUrl, delAttachUrl and getContractAttachUrl use /api/contract.
     */
    public static String AttachUploadUrl = ReportUrl + "/api/report/uploadAttachment";

    public static String delAttachUrl = BaseUrl + "/api/contract/deletEnclosure";

    public static String AttachDelUrl = ReportUrl + "/api/report/deleteAttachment";

    /**
     * Three fields end in queryEnclosures, under /api/channel, /api/contract and
     * /api/vehicleDetectionApi; the differing prefixes make them three separate endpoints.
     */
    public static String getContractAttachUrl = ContractUrl + "/api/contract/queryEnclosures";

    /**
     * The two detection uploads take ContractUrl, while the other /api/vehicleDetectionApi
     * endpoints further down take BaseUrl; both bases resolve to the same server at
     * initialization.
     */
    public static String upCheckImgAttachUrl = ContractUrl + "/api/vehicleDetectionApi/uploadDetectionImg";

    public static String upCheckVoiceAttachUrl = ContractUrl + "/api/vehicleDetectionApi/uploadDetectionFile";

    public static String getChannelUrl = ContractUrl + "/api/contract/getChanner";

    public static String getInvoiceRiseUrl = ContractUrl + "/api/contract/queryInvoice";

    public static String getCarBrandUrl = ContractUrl + "/api/contract/getBrand";

    public static String getCarSeriesUrl = ContractUrl + "/api/contract/getSeries";

    public static String getCarModelUrl = ContractUrl + "/api/contract/getCarModel";

    public static String getTyreProductUrl = ContractUrl + "/api/contract/queryTire";

    public static String getTyreTermUrl = ContractUrl + "/api/contract/queryByTireId";

    public static String getContractProductUrl = ContractUrl + "/api/contract/queryChannelProduct";

    public static String getContractTermUrl = ContractUrl + "/api/contract/queryPeriod";

    public static String getExtensionUrl = ContractUrl + "/api/contract/getExtensions";

    /**
     * Built from ContractUrl under /api/claim, while the three /api/claim lookups after it use
     * BaseUrl; the hosts match because both bases read one property.
     */
    public static String InsuranceCompanyUrl = ContractUrl + "/api/claim/companyList";    // 保险公司

    public static String getFaultPartUrl = BaseUrl + "/api/claim/queryParts";

    public static String getReasonUrl = BaseUrl + "/api/claim/queryCxyyList";

    public static String getFaultChooseUrl = BaseUrl + "/api/claim/queryGuzhangList";

    // 推广者相关的
    public static String getMyTeamUrl = BaseUrl + "/api/person/getMyTeam";

    /**
     * Every endpoint from getMyTeamUrl through getJoinEnterpriseUrl, including those under the
     * message heading, shares the /api/person prefix on BaseUrl.
     */
    public static String getTeamIncomeUrl = BaseUrl + "/api/person/getTeamIncome";

    public static String getLeaveTeamUrl = BaseUrl + "/api/person/leaveTeam";

    public static String getMySuperiorUrl = BaseUrl + "/api/person/checkSuperior";

    public static String getOutTeamUrl = BaseUrl + "/api/person/removeTeam";

    public static String getJoinTeamUrl = BaseUrl + "/api/person/joinTeam";

    public static String getAddMemberUrl = BaseUrl + "/api/person/addMember";

    public static String getPersonalInfoUrl = BaseUrl + "/api/person/personalCenter";

    public static String getMyWalletUrl = BaseUrl + "/api/person/getMyWallet";

    public static String getIncomeExpensesUrl = BaseUrl + "/api/person/getBudgetList";

    public static String getBudgetDetailUrl = BaseUrl + "/api/person/getBudgetDetail";

    public static String getVerifyPasswordUrl = BaseUrl + "/api/person/verifyIdentity";

    public static String getBankNameCodeUrl = BaseUrl + "/api/person/getBankName";

    public static String getAddBankUrl = BaseUrl + "/api/person/sendMsg";

    public static String getAddBankCardUrl = BaseUrl + "/api/person/addBankCard";

    public static String getMyBankCardListUrl = BaseUrl + "/api/person/getMyBankCardList";

    public static String getUnbindBankCardUrl = BaseUrl + "/api/person/unbindBankCard";

    public static String getWithdrawApplyUrl = BaseUrl + "/api/person/withdrawalApplication";

    public static String getSendMsgCodeUrl = BaseUrl + "/api/person/sendMsgCode";

    /**
     * Differs from VerifyCodeUrl, which points to /user/verifyCode; the two names differ only by
     * the get prefix but reach different paths.
     */
    public static String getVerifyCodeUrl = BaseUrl + "/api/person/verifyCode";

    public static String setPayPassUrl = BaseUrl + "/api/person/setPayPass";

    public static String setUserInfoUrl = BaseUrl + "/api/person/editUserInfo";

    public static String getRealNameUrl = BaseUrl + "/api/person/isRealName";

    public static String getLeaveEnterpriseUrl = BaseUrl + "/api/person/leaveEnterprise";

    // 消息
    public static String getCountMsgByUserUrl = BaseUrl + "/api/person/countMsgByUser";

    public static String getListMessageByTypeUrl = BaseUrl + "/api/person/listMessageByType";

    public static String getReadMessagesByTypeUrl = BaseUrl + "/api/person/readMessagesByType";

    public static String getMessageUpdataStatusUrl = BaseUrl + "/api/person/messageUpdataStatus";

    public static String getJoinEnterpriseUrl = BaseUrl + "/api/person/joinEnterprise";

    // 学习
    public static String getQueryTypeUrl = BaseUrl + "/api/curriculum/queryTraining";

    public static String getQueryListUrl = BaseUrl + "/api/curriculum/queryCurriculum";

    public static String getUpdateCurriculumUrl = BaseUrl + "/api/curriculum/updateCurriculum";

    /**
     * These two sit in the learning group but use their own /api/banner and /api/index prefixes
     * rather than /api/curriculum.
     */
    public static String getBannerUrl = BaseUrl + "/api/banner/queryBanner";

    public static String getQueryNeedUrl = BaseUrl + "/api/index/queryNeed";

    // 待办数量
    public static String getBusinessTaskUrl = ContractUrl + "/api/companyIndex/getAllPorts";

    // 车况表相关
    public static String getQueryVehicleListUrl = BaseUrl + "/api/vehicleDetectionApi/queryVehicleDetectionIndexApi";

    /**
     * All endpoints in this group take BaseUrl under the /api/vehicleDetectionApi prefix.
     */
    public static String getQueryVehicleUrl = BaseUrl + "/api/vehicleDetectionApi/queryVehicleDetectionById";

    public static String getDeleteVehicleUrl = BaseUrl + "/api/vehicleDetectionApi/deleteVehicleDetectionApiById";

    public static String getCheckCodeUrl = BaseUrl + "/api/vehicleDetectionApi/getCheckCode";

    public static String getAddAlterUrl = BaseUrl + "/api/vehicleDetectionApi/saveAppVehicleDetectionPicture";

    public static String getAccessoryUrl = BaseUrl + "/api/vehicleDetectionApi/queryEnclosures";

    public static String getAssessmentResultUrl = BaseUrl + "/api/vehicleDetectionApi/findVehicleDetectionAssess";

    // 报价相关
    public static String getSelectCarTypeUrl = BaseUrl + "/api/quoto/queryQuotoCarModel";

    public static String getSelectProductUrl = BaseUrl + "/api/quoto/queryProduct";
    
    /**
     * Its path /api/quoto/queryPeriod is distinct from getContractTermUrl's
     * /api/contract/queryPeriod, so the two fields reach different endpoints.
     */
    public static String getSelectPeriodUrl = BaseUrl + "/api/quoto/queryPeriod";

    public static String getQueryQuotationUrl = BaseUrl + "/api/quoto/queryQuotation";
}
