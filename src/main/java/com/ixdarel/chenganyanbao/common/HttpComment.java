/*
 * Gathers shared app constants in one class with no methods or state. It holds storage paths for
 * ID card and vehicle licence photos, request codes for runtime permissions and activity results,
 * custom result codes, and many string keys and tags whose meaning lies with the classes that read
 * them. Each field is a public static final primitive or String literal, so Java inlines its value
 * into every class that uses it. Changing a value therefore means recompiling every user. Values
 * are compared as written, so spelling and case must match exactly.
 */
package com.ixdarel.chenganyanbao.common;

public class HttpComment {
    /**
     * The three image paths share the folder /sdcard/CAInsurance, so that folder has to exist
     * before any of them can be written. Each path names one fixed file, so writing a new image of
     * the same kind overwrites the previous one.
     */
    public static final String ID_CARD_IMG_PATH = "/sdcard/CAInsurance/id_card_img.jpg";    //存储身份证照片
    public static final String ID_CARD_HEAD_PATH = "/sdcard/CAInsurance/id_card_head.jpg";  //存储身份证头像
    public static final String VEHICLE_IMG_PATH = "/sdcard/CAInsurance/vehicle.jpg";    //存储行驶证照片
    /**
     * Permission request codes run from 1000 to 1004, well clear of the 100–148 block used for
     * activity results below. A screen that handles both kinds of callback can therefore tell them
     * apart by code alone.
     */
    public static final int REQUEST_STORAGE = 1000;//申请读写SD卡权限
    public static final int REQUEST_LOCATION = 1001;//申请定位权限
    public static final int REQUEST_PHONE_STATE = 1002;//申请获取IMEI权限
    public static final int REQUEST_CAMERA = 1003;//申请打开相机权限
    public static final int REQUEST_RECORD = 1004;//声请录音权限
    /**
     * These are not Android's Activity.RESULT_OK (-1) or RESULT_CANCELED (0). Inside an Activity
     * the bare name RESULT_OK resolves to the inherited framework constant, so these must be
     * written as HttpComment.RESULT_OK and HttpComment.RESULT_FAIL. A returned 6666 matches only a
     * caller that compares against this field.
     */
    public static final int RESULT_OK = 6666;   //返回结果成功
    public static final int RESULT_FAIL = 6667; //返回结果失败
    /**
     * This flag is the String "0", not an int, so checks must use equals against text rather than
     * a numeric comparison.
     */
    public static final String FLAG = "0";
    /**
     * Two different values are both marked as token expiry: the text "false" and a Chinese prompt.
     * A check against one does not match the other, so code that may see either must test both.
     */
    public static final String TOKEN_FAIL = "false";//TOKEN失效
    public static final String TOKEN_FAIL_OTHER = "请先登录！";//TOKEN失效
    /**
     * Only USER_INFO and MSG_STATU carry the ca_insurance_ prefix in their values. The other keys
     * are bare snake_case words.
     */
    public static final String USER_INFO = "ca_insurance_user_info";//用户信息
    public static final String VEHICLE_INFO = "vehicle_info";       //行驶证信息
    public static final String ID_CARD_INFO = "id_card_info";       //身份证信息
    public static final String PERSON_INFO = "person_info";       //个人信息
    public static final String ACCOUNT_PROPERTY = "account_property";       //账户信息
    public static final String TOKEN = "token";//token
    public static final String BUSINESS_ID = "business_id";//business_id
    public static final String MSG_STATU = "ca_insurance_msg_statu";
    public static final String BUSINESS_AUTHENTICATION_STATUS = "business_authentication_status";
    public static final String USER_TEL = "user_tel";
    public static final String REFRESH_CAR_LIST = "refresh_car_list";
    /**
     * The value reads refresh_the_wallet and does not follow the constant name. When tracing uses,
     * search by the field rather than by the string.
     */
    public static final String REFRESH_MY_WALLET = "refresh_the_wallet";
    public static final String CAR_CHECK_RESULT = "car_check_result";//刷新车检工单
    public static final String CHECK_ORDER_UPDATE = "check_order_update";
    public static final String ASSAY_TYPE_CAR = "assay_type_car";//检测车辆类型
    public static final String ASSAY_TYPE_CAR_ITEM = "assay_type_car_item";//检测车辆车型
    public static final String YES_OR_NO = "yes_or_no";
    public static final String INIT_BUTTON = "init_button";
    public static final String REPAIR_LEVEL = "repair_level";//维修等级
    public static final String ORDER_TYPE = "order_type";//全部订单类型
    public static final String ORDER_STATUS = "order_status";//全部订单状态
    public static final String IDCARD_TYPE = "idcard_type";//证件类型
    /**
     * 104 fills the gap in the 100–148 run of activity request codes declared further down. A new
     * request code should take a number outside that run, such as 149, so onActivityResult
     * branches stay unambiguous.
     */
    public static final int ACCOUNT_PROPERTY_REQUEST = 104;
    public static final String ADD = "add";//新增
    public static final String MODIFY = "modify";//修改
    public static final String DEL = "del";//停用
    public static final String GRAB = "grab";//抢单
    public static final String IMPORT = "import";//导入
    public static final String EXPORT = "export";//导出
    /**
     * These values use camelCase, like the audit and dispatch tags below, while the neighbouring
     * keys use snake_case. The exact spelling is what gets compared.
     */
    public static final String AUTO_EXPORT = "autoExport";
    public static final String BATCH_INSURE = "batchInsure";

    public static final String TO_MY_PAGE = "to_my_page";//去个人中页面
    public static final String DEFAULT_PASSWORD = "123456";//默认密码
    public static final String CAR_CHECK_DATA_SAVED = "car_check_data_saved";//刷新车检暂存工单


    public static final String CJYB_TERM = "cjyb_term";
    public static final String CJYB_MILE = "cjyb_mile";
    public static final String ADVICE_PRICE_UPDATE = "advice_price_update";
    public static final String CLAIM_UPDATE = "claim_update";
    public static final String QL_TYRE_LIMIT_UPDATE = "ql_tyre_limit_update";
    public static final String HL_TYRE_LIMIT_UPDATE = "hl_tyre_limit_update";


    public static final String TAB_DATA_SAVED = "tab_data_saved";


    public static final String TO_CARCHECK = "to_carcheck";//去车检
    public static final String TO_CARCHECK_SHOW = "to_carcheck_show";//去查看车检
    public static final String TO_REQUEST = "to_request";
    public static final String TO_MSG_CENTER = "to_msg_center";//去消息中心

    public static final String SEARCH_CONTRACT = "search_contract";
    public static final String PRODUCT_PROGRAM = "product_program";


    //键值对
    public static final String TO_PERSONAL_CRNTER = "personal_center";
    /**
     * This value is kept as a String rather than an int: 4000000000 is above Integer.MAX_VALUE
     * (2147483647), so it could not be written as an int literal.
     */
    public static final String SERVICE_PHONE = "4000000000";

    public static final String MESSAGE_SET_READ = "message_set_read";
    public static final String MESSAGE_COUNT = "message_count";
    //上拉刷新下拉加载
    public static final int PAGE_SIZE = 10;//加载ITEM数量

    //首页注册页面
    public static final String PERSON_REGISTER = "person_register";
    public static final String BUSINESS_REGISTER = "business_register";

    //首页列表项
    public static final String CLAIM_LOCATION = "claim_location";
    public static final String BUSINESS_LOCATION = "business_location";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    public static final String CONTRACT_SAVE = "contract_save";
    public static final String CONTRACT_UPDATE = "contract_update";
    public static final String CHANNEL_UPDATE = "channel_update";
    public static final String REPORT_UPDATE = "report_update";
    public static final String SURVEY_UPDATE = "survey_update";
    public static final String BUSINESS_UPDATE = "business_update";
    public static final String VEHICLE_SUBMIT = "vehicle_submit";

    public static final String ATTACHMENT_RESULT = "attachment_result";
    public static final String ASSESSMENT_RESULT = "assessment_result";

    //订单分配
    public static final String DISPATCH = "dispatch";//订单分配
    public static final String SOURCE_ADD = "sourceAdd";//新增车源
    public static final String MAKE_ORDER = "makeOrder";
    public static final String REPORT_HAS_CONTRACT = "report_has_contract";

    public static final String START_DATE_UPDATE = "start_date_update";


    //定损评估
    public static final String SURVEY = "survey";//定损申请
    public static final String PROSPECT = "prospect";
    public static final String PERMISSION = "permission";//权限


    //代办事项点击跳转
    public static final String AUDIT = "audit";//审核
    /**
     * These audit tags differ only in prefix, e.g. oneAudit versus oneEditAudit, so a switch or
     * equals chain must list each exact value. A near match falls through to whatever default the
     * caller has.
     */
    public static final String SURVEY_AUDIT = "surveyAudit";//审核定损申请
    public static final String ONE_AUDIT = "oneAudit";//一级审核
    public static final String TWO_AUDIT = "twoAudit";//二级审核
    public static final String ONE_EDIT_AUDIT = "oneEditAudit";//一级编辑审核
    public static final String TWO_EDIT_AUDIT = "twoEditAudit";//二级编辑审核
    public static final String CHANGE_AUDIT = "changeAudit";//车源变更服务

    //工作雷达
    public static final String CAR_STATUS = "car_status";
    public static final String JOB_STATUS = "job_status";
    public static final String STAFF_LEVEL = "staff_level";
    public static final String CANCEL = "cancel";//撤销
    public static final String CANCEL_AUDIT = "cancelAudit";//撤销审核
    public static final String CLOSE = "close";//关闭
    public static final String CHANGE = "change";//车源变更


    public static final String INSURANCE_COMPANY = "insurance_company";
    public static final String VIABILITY = "viability";
    public static final String REPORT_LOCATION = "report_location";
    public static final String ADDRESS_CHOOSE = "address_choose";
    public static final String FAULT_CHOOSE = "fault_choose";
    public static final String FAULT_PART = "fault_part";
    public static final String FAULT_RATE = "fault_rate";
    public static final String DANGER_REASON = "danger_reason";
    public static final String SPB_SUGGESTION = "spb_suggestion";
    public static final String PARENT_CONTRACT = "parent_contract";
    public static final String PARENT_CHECK = "parent_check";
    public static final String CAR_PRODUCE_YEAR = "car_produce_year";
    public static final String CHANNEL_BUSINESS = "channel_business";
    public static final String CAR_BRAND = "car_brand";                             //车辆品牌
    public static final String CAR_SERIES = "car_series";
    public static final String CAR_MODEL = "car_model";
    public static final String CAR_TYPE = "car_type";
    public static final String INVOICE_RISE = "invoice_rise";
    public static final String CHANNEL = "channel";
    public static final String CUSTOMER_TYPE = "customer_type";
    public static final String CONTRACT_TERM = "contract_term";
    public static final String CONTRACT_PRODUCT = "contract_product";
    public static final String TYRE_PRODUCT = "tyre_product";
    public static final String TYRE_TERM = "tyre_term";
    public static final String BUY_TYPE = "buy_type";

    public static final String TO_ADDBANKCARD = "to_addbankcard";
    public static final String MY_BANK_CARD_LIST = "my_bank_card_list";
    public static final String TO_MYBANKCARD = "to_mybankcard";
    public static final String TO_WITHDRAW = "to_withdraw";

    public static final String CODE_LOGIN = "code_login";
    public static final String PWD_LOGIN = "pwd_login";

    /**
     * Activity request codes: every value from 100 to 148 is used exactly once across this block
     * plus ACCOUNT_PROPERTY_REQUEST. Declaration order is not numeric, e.g. 112 is declared before
     * 111 and 113 after 117, so check the whole block for clashes before adding one.
     */
    public static final int REPAIR_DATA_REQUEST = 100;

    public static final int CA_ENSURE_DATA_REQUEST = 101;
    public static final int REPAIR_LEVEL_REQUEST = 102;
    public static final int IDCARD_TYPE_REQUEST = 103;
    public static final int ID_CARD_SCAN_REQUEST = 112;         //身份证识别
    public static final int VEHICLE_SCAN_REQUEST = 111;         //行驶证识别
    public static final int CAR_PRODUCE_YEAR_REQUEST = 110;
    public static final int IS_CJYB_REQUEST = 109;
    public static final int IS_LOAN_REQUEST = 108;
    public static final int ORDER_STATUS_REQUEST = 107;
    public static final int ORDER_TYPE_REQUEST = 106;
    public static final int ATTACH_IMG_REQUEST = 105;
    public static final int CAR_BRAND_REQUEST = 114;
    public static final int CAR_SERIES_REQUEST = 115;
    public static final int CAR_MODEL_REQUEST = 116;
    public static final int INVOICE_RISE_REQUEST = 117;
    public static final int CHANNEL_BUSINESS_REQUEST = 113;//渠道来源二级菜单
    public static final int CUSTOMER_TYPE_REQUEST = 118;
    public static final int TYRE_PRODUCT_REQUEST = 119;
    public static final int TYRE_TERM_REQUEST = 120;
    public static final int CONTRACT_PRODUCT_REQUEST = 121;
    public static final int CONTRACT_TERM_REQUEST = 122;
    public static final int BUY_TYPE_REQUEST = 123;
    public static final int HEAD_IMG = 124;
    public static final int CAR_TYPE_REQUEST = 125;
    public static final int CJYB_TERM_REQUEST = 126;
    public static final int CJYB_MILE_REQUEST = 127;
    public static final int CHECK_CAR_REQUEST = 128; //车检
    public static final int VIDEO_LIST_REQUEST = 129; //车检取证
    public static final int VIDEO_RECORD_REQUEST = 130;//录像
    public static final int ADDRESS_CHOOSE_REQUEST = 131;//选择地址地图
    public static final int MY_BANK_CARD_LIST_REQUEST = 132;//我的银行卡
    public static final int REQUEST_CODE_HOME_SCAN = 133;
    public static final int BUSINESS_LOCATION_REQUEST = 134;
    public static final int STAFF_LEVEL_REQUEST = 135;
    public static final int JOB_STATUS_REQUEST = 136;
    public static final int CAR_STATUS_REQUEST = 137;
    public static final int FAULT_RATE_REQUEST = 138;
    public static final int FAULT_PART_REQUEST = 139;
    public static final int INSURANCE_COMPANY_REQUEST = 140;
    public static final int DANGER_REASON_REQUEST = 141;
    public static final int FAULT_CHOOSE_REQUEST = 142;
    public static final int REPORT_LOCATION_REQUEST = 143;
    public static final int SPB_SUGGESTION_REQUEST = 144;
    public static final int BUSINESS_REPAIR_CJ_REQUEST = 145;//初级维修站填报
    public static final int BUSINESS_REPAIR_ZZ_REQUEST = 146;//中高级维修站填报
    public static final int PRODUCT_PROGRAM_REQUEST = 147;//产品方案跳转
    public static final int VIABILITY_REQUEST = 148;


    public static final String CONTRACT_MANAGE = "contract_manage";

    public static final String CAR_CHECK_SAVE = "car_check_save";

    public static final String INSURE = "insure";
    public static final String CLAIM_NUMBER = "claim_number";
    //树形列表Key
    public static final String TYRE_CONTRACT = "1";
    /**
     * Tree-list keys are the strings "1" to "5", one per contract kind starting with TYRE_CONTRACT
     * above. Being Strings, they must be compared with equals, and an int must be turned into text
     * first: String.valueOf(3) equals EXTENSION_CONTRACT.
     */
    public static final String QUALITY_CONTRACT = "2";
    public static final String EXTENSION_CONTRACT = "3";
    public static final String IN_USE_CAR_CONTRACT = "4";
    public static final String HEAVY_TRUCK_CONTRACT = "5";

    /**
     * These two values are Chinese text rather than codes, so a match needs the exact characters;
     * a label in another language or with extra spaces would not equal them.
     */
    public static final String TYRE_NEW_CAR_CONTRACT = "新车";
    public static final String TYRE_AFTER_SALE_CONTRACT = "售后";

    /**
     * Fixed six-character codes stored verbatim. Nothing in this class derives them, so they must
     * be copied exactly and kept in step with whatever reads them.
     */
    public static final String TyreContractMnage = "O5ra68";
    public static final String QualityContractManage = "W0g6qG";
    public static final String ExtensionContractManage = "xGyje0";
    public static final String InUseCarContractManage = "v8vzV8";
    public static final String HeavyTruckContractManage = "O0PMx8";
    public static final String ContractList = "wGZP28";
    public static final String ContractDetail = "v02Oj8";

    public static final String Report = "r5mkz0";

    public static final String ReportRecordDetail = "WGowVG";

    public static final String ClaimWorkList = "rGMAXG";

    public static final String RepairOrderList = "M0qXZG";

    public static final String SurveyOrder = "K0wZ3G";

    public static final String ClaimApplyReportDetail = "nGjzQG";

    public static final String QuotationQuery = "pGxxjG";
    public static final String CarTestList = "X8n6d8";

    /**
     * Short numeric strings that are compared as text: "16" does not equal "016", and it does not
     * equal the int 16.
     */
    public static final String ClaimCharge = "16";
    public static final String Claimer = "17";

    public static final String SaleRepair = "56";
    public static final String RepairPoint = "53";
}
