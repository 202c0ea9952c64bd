/*
 * Holds one contract record as a tree of mutable serializable beans. The top-level object keeps
 * identifiers and two flags, one instance each of the info, car, product, customer and tyre beans,
 * and a list of attachment groups. Every member is a plain field with a getter and setter, and
 * nothing is computed, validated or copied, so whatever a caller sets is exactly what later
 * callers read. Apart from the booleans commitContract and visibleCheck, every scalar field is a
 * String, including prices, mileage and dates, so parsing and formatting happen outside this code.
 * The nested beans are static, so each can be built and filled on its own and then attached with
 * the matching setter.
 */
package com.ixdarel.chenganyanbao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets the whole tree be written in one go. That works only because every nested bean
 * here also implements Serializable, and at run time the attach list and its elements must be
 * serializable too. No serialVersionUID is declared, so the JVM derives one from the class shape;
 * adding, removing or retyping a field makes copies serialized earlier fail to deserialize with
 * InvalidClassException.
 */
public class ContractData implements Serializable{

	/**
	 * A primitive flag that is false until set, so it can never be null and callers cannot tell
	 * "never set" from "false". Its getter uses the is prefix, so bean introspection names the
	 * property commitContract.
	 */
	private boolean commitContract;
	private String id;
	/**
	 * This is held as a String, not a boolean, so its truth value is whatever text the caller
	 * stores. Its getter is getIsParoleCar, so the bean property is named isParoleCar, not
	 * paroleCar.
	 */
	private String isParoleCar;
	private String type;
	private String tyreType;
	private String carCheckNo;// 件鉴定书编号
	private String detectionType;
	private String detectionId;
	/**
	 * Behaves like commitContract: a primitive that defaults to false and is exposed through an
	 * is-prefixed getter.
	 */
	private boolean visibleCheck;
	/**
	 * The five nested beans start as null. On a fresh instance, getInfo().getContractNo() throws
	 * NullPointerException unless setInfo ran first, and the same holds for car, product, customer
	 * and tyre.
	 */
	private InfoBean info;
	private CarBean car;
	private ProductBean product;
	private CustomerBean customer;
	private TyreBean tyre;
	/**
	 * Starts as null, not as an empty list. setAttach stores the given reference and getAttach
	 * returns that same reference, so changes made through either side are seen by every holder of
	 * the list.
	 */
	private List<AttachGroupData> attach;


	public boolean isCommitContract() {
		return commitContract;
	}

	public void setCommitContract(boolean commitContract) {
		this.commitContract = commitContract;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsParoleCar() {
		return isParoleCar;
	}

	public void setIsParoleCar(String isParoleCar) {
		this.isParoleCar = isParoleCar;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTyreType() {
		return tyreType;
	}

	public void setTyreType(String tyreType) {
		this.tyreType = tyreType;
	}

	public String getCarCheckNo() {
		return carCheckNo;
	}

	public void setCarCheckNo(String carCheckNo) {
		this.carCheckNo = carCheckNo;
	}

	public String getDetectionType() {
		return detectionType;
	}

	public void setDetectionType(String detectionType) {
		this.detectionType = detectionType;
	}

	public String getDetectionId() {
		return detectionId;
	}

	public void setDetectionId(String detectionId) {
		this.detectionId = detectionId;
	}

	public boolean isVisibleCheck() {
		return visibleCheck;
	}

	public void setVisibleCheck(boolean visibleCheck) {
		this.visibleCheck = visibleCheck;
	}

	public InfoBean getInfo() {
		return info;
	}

	public void setInfo(InfoBean info) {
		this.info = info;
	}

	public CarBean getCar() {
		return car;
	}

	public void setCar(CarBean car) {
		this.car = car;
	}

	public ProductBean getProduct() {
		return product;
	}

	public void setProduct(ProductBean product) {
		this.product = product;
	}

	public CustomerBean getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerBean customer) {
		this.customer = customer;
	}

	public TyreBean getTyre() {
		return tyre;
	}

	public void setTyre(TyreBean tyre) {
		this.tyre = tyre;
	}

	public List<AttachGroupData> getAttach() {
		return attach;
	}

	/**
	 * No defensive copy is made, so a caller that keeps and later edits the passed list also edits
	 * this contract's attachments.
	 */
	public void setAttach(List<AttachGroupData> attach) {
		this.attach = attach;
	}

	/**
	 * 合同信息
	 */
	public static class InfoBean implements Serializable {

		/**
		 * The class is static, so an instance needs no enclosing ContractData and holds no hidden
		 * reference to one. Serializing an InfoBean on its own therefore writes only these fields.
		 */
		private String contractNo;//合同编号
		private String status;
		/**
		 * statusPrint is separate from status, and nothing here keeps the two in step; setting one
		 * leaves the other unchanged.
		 */
		private String statusPrint;
		private String qds;// 签单所
		private String qdsAddr;
		private String buyType;// 购买方式
		private String salePerson;// 销售人员
		/**
		 * timeStart, timeEnd and timeSign are free text. No format is enforced, and nothing checks
		 * that the start comes before the end.
		 */
		private String timeStart;
		private String timeEnd;
		private String timeSign;
		private String invoiceRise;// 发票抬头
		private String remark;

		public String getContractNo() {
			return contractNo;
		}

		public void setContractNo(String contractNo) {
			this.contractNo = contractNo;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getStatusPrint() {
			return statusPrint;
		}

		public void setStatusPrint(String statusPrint) {
			this.statusPrint = statusPrint;
		}

		public String getQds() {
			return qds;
		}

		public void setQds(String qds) {
			this.qds = qds;
		}

		public String getQdsAddr() {
			return qdsAddr;
		}

		public void setQdsAddr(String qdsAddr) {
			this.qdsAddr = qdsAddr;
		}

		public String getBuyType() {
			return buyType;
		}

		public void setBuyType(String buyType) {
			this.buyType = buyType;
		}

		public String getSalePerson() {
			return salePerson;
		}

		public void setSalePerson(String salePerson) {
			this.salePerson = salePerson;
		}

		public String getTimeStart() {
			return timeStart;
		}

		public void setTimeStart(String timeStart) {
			this.timeStart = timeStart;
		}

		public String getTimeEnd() {
			return timeEnd;
		}

		public void setTimeEnd(String timeEnd) {
			this.timeEnd = timeEnd;
		}

		public String getTimeSign() {
			return timeSign;
		}

		public void setTimeSign(String timeSign) {
			this.timeSign = timeSign;
		}

		public String getInvoiceRise() {
			return invoiceRise;
		}

		public void setInvoiceRise(String invoiceRise) {
			this.invoiceRise = invoiceRise;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

	}

	/**
	 * 合同中车辆信息
	 */
	public static class CarBean implements Serializable {

		/**
		 * vin and numCar are independent fields, and no code here keeps them equal or checks
		 * either one's length or characters.
		 */
		private String vin;
		private String numFdj;
		private String brand;// 厂牌车型
		private String carType;// 车辆种类
		private String carModel;// 车辆型号
		private String numJqxbdh; // 机器型(钢)编号
		private String numCar;// 车架号\车辆识别代号
		/**
		 * Amounts are kept as text. For example, "9".compareTo("10") is positive, so String
		 * ordering puts a price of 9 after 10. Parse the values before comparing them or doing
		 * arithmetic.
		 */
		private String buyMoney;// 新车发票价格(元)
		private String isLoad;// 是否抵押
		private String invoiceDate;// 发票日期
		private String productYear;// 生产年份
		private String typeCar;// 车辆类别
		private String typeRl;// 燃料种类
		private String typeFdj;// 发动机型号
		private String typeBsx;// 变速箱型号
		private String mode;// 变速箱类型
		/**
		 * Mileage is also a String, so the same rule holds: parse it before any numeric
		 * comparison, and expect null when it was never set.
		 */
		private String currMile;// 当前公里数
		private String typeCp;// 燃油喷射类型
		private String carResource;// 车辆来源
		private String registerDate;// 注册日期

		/**
		 * isCjyb is a String flag that heads cjybStartDate, cjybTerm and cjybMile. Nothing clears
		 * those three when the flag changes, so earlier values survive until they are overwritten.
		 */
		private String isCjyb;
		private String cjybStartDate;
		private String cjybTerm;
		private String cjybMile;


		public String getVin() {
			return vin;
		}

		public void setVin(String vin) {
			this.vin = vin;
		}

		public String getNumFdj() {
			return numFdj;
		}

		public void setNumFdj(String numFdj) {
			this.numFdj = numFdj;
		}

		public String getBrand() {
			return brand;
		}

		public void setBrand(String brand) {
			this.brand = brand;
		}

		public String getCarType() {
			return carType;
		}

		public void setCarType(String carType) {
			this.carType = carType;
		}

		public String getCarModel() {
			return carModel;
		}

		public void setCarModel(String carModel) {
			this.carModel = carModel;
		}

		public String getNumJqxbdh() {
			return numJqxbdh;
		}

		public void setNumJqxbdh(String numJqxbdh) {
			this.numJqxbdh = numJqxbdh;
		}

		public String getNumCar() {
			return numCar;
		}

		public void setNumCar(String numCar) {
			this.numCar = numCar;
		}

		public String getBuyMoney() {
			return buyMoney;
		}

		public void setBuyMoney(String buyMoney) {
			this.buyMoney = buyMoney;
		}

		public String getIsLoad() {
			return isLoad;
		}

		public void setIsLoad(String isLoad) {
			this.isLoad = isLoad;
		}

		public String getInvoiceDate() {
			return invoiceDate;
		}

		public void setInvoiceDate(String invoiceDate) {
			this.invoiceDate = invoiceDate;
		}

		public String getProductYear() {
			return productYear;
		}

		public void setProductYear(String productYear) {
			this.productYear = productYear;
		}

		public String getTypeCar() {
			return typeCar;
		}

		public void setTypeCar(String typeCar) {
			this.typeCar = typeCar;
		}

		public String getTypeRl() {
			return typeRl;
		}

		public void setTypeRl(String typeRl) {
			this.typeRl = typeRl;
		}

		public String getTypeFdj() {
			return typeFdj;
		}

		public void setTypeFdj(String typeFdj) {
			this.typeFdj = typeFdj;
		}

		public String getTypeBsx() {
			return typeBsx;
		}

		public void setTypeBsx(String typeBsx) {
			this.typeBsx = typeBsx;
		}

		public String getMode() {
			return mode;
		}

		public void setMode(String mode) {
			this.mode = mode;
		}

		public String getCurrMile() {
			return currMile;
		}

		public void setCurrMile(String currMile) {
			this.currMile = currMile;
		}

		public String getTypeCp() {
			return typeCp;
		}

		public void setTypeCp(String typeCp) {
			this.typeCp = typeCp;
		}

		public String getCarResource() {
			return carResource;
		}

		public void setCarResource(String carResource) {
			this.carResource = carResource;
		}

		public String getRegisterDate() {
			return registerDate;
		}

		public void setRegisterDate(String registerDate) {
			this.registerDate = registerDate;
		}

		public String getIsCjyb() {
			return isCjyb;
		}

		public void setIsCjyb(String isCjyb) {
			this.isCjyb = isCjyb;
		}

		public String getCjybStartDate() {
			return cjybStartDate;
		}

		public void setCjybStartDate(String cjybStartDate) {
			this.cjybStartDate = cjybStartDate;
		}

		public String getCjybTerm() {
			return cjybTerm;
		}

		public void setCjybTerm(String cjybTerm) {
			this.cjybTerm = cjybTerm;
		}

		public String getCjybMile() {
			return cjybMile;
		}

		public void setCjybMile(String cjybMile) {
			this.cjybMile = cjybMile;
		}
	}
	
	public static class ProductBean implements Serializable {
		
		/**
		 * Each display value and its id (plan and planId, term and termId) is set separately and
		 * never derived from the other, so changing a plan or term means setting both fields.
		 */
		private String plan;// 计划名称
		private String planId;
		private String term;// 期限
		private String termId;
		private String priceAdvice;// 顾问报价
		private String priceSign;// 签单价格
		/**
		 * tyreSum is a String that is not derived from the four tyre flags in TyreBean, so a count
		 * and those flags can disagree.
		 */
		private String tyreSum;// 轮胎总数
		
		
		/**
		 * contractStart and contractEnd are separate from InfoBean's timeStart and timeEnd;
		 * setting one pair does not touch the other.
		 */
		private String contractStart;
		private String contractEnd;
		
		public String getPlan() {
			return plan;
		}
		public void setPlan(String plan) {
			this.plan = plan;
		}
		public String getPlanId() {
			return planId;
		}
		public void setPlanId(String planId) {
			this.planId = planId;
		}
		public String getTerm() {
			return term;
		}
		public void setTerm(String term) {
			this.term = term;
		}
		public String getTermId() {
			return termId;
		}
		public void setTermId(String termId) {
			this.termId = termId;
		}
		public String getPriceAdvice() {
			return priceAdvice;
		}
		public void setPriceAdvice(String priceAdvice) {
			this.priceAdvice = priceAdvice;
		}
		public String getPriceSign() {
			return priceSign;
		}
		public void setPriceSign(String priceSign) {
			this.priceSign = priceSign;
		}
		public String getTyreSum() {
			return tyreSum;
		}
		public void setTyreSum(String tyreSum) {
			this.tyreSum = tyreSum;
		}
		public String getContractStart() {
			return contractStart;
		}
		public void setContractStart(String contractStart) {
			this.contractStart = contractStart;
		}
		public String getContractEnd() {
			return contractEnd;
		}
		public void setContractEnd(String contractEnd) {
			this.contractEnd = contractEnd;
		}
	}
	
	public static class CustomerBean implements Serializable {

		/**
		 * customerType and idCardType are plain strings with no allowed set enforced, so any value
		 * a caller passes is kept as is.
		 */
		private String customerType;
		private String idCardType;
		private String idCardNum;
		private String customerName;//客户姓名
		private String customerTel;//客户电话
		
		/**
		 * secondName and secondTel form an optional second contact pair; both stay null unless
		 * set.
		 */
		private String secondName;
		private String secondTel;
		
		/**
		 * province, city, area and address are four independent strings, and no combined address
		 * is assembled here.
		 */
		private String province;
		private String city;
		private String area;
		private String address;// 地址
		private String phone;// 联系电话
		private String email;
		private String qq;
		
		public String getCustomerType() {
			return customerType;
		}
		public void setCustomerType(String customerType) {
			this.customerType = customerType;
		}
		public String getIdCardType() {
			return idCardType;
		}
		public void setIdCardType(String idCardType) {
			this.idCardType = idCardType;
		}
		public String getIdCardNum() {
			return idCardNum;
		}
		public void setIdCardNum(String idCardNum) {
			this.idCardNum = idCardNum;
		}
		public String getCustomerName() {
			return customerName;
		}
		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}
		public String getCustomerTel() {
			return customerTel;
		}
		public void setCustomerTel(String customerTel) {
			this.customerTel = customerTel;
		}
		public String getSecondName() {
			return secondName;
		}
		public void setSecondName(String secondName) {
			this.secondName = secondName;
		}
		public String getSecondTel() {
			return secondTel;
		}
		public void setSecondTel(String secondTel) {
			this.secondTel = secondTel;
		}
		public String getProvince() {
			return province;
		}
		public void setProvince(String province) {
			this.province = province;
		}
		public String getCity() {
			return city;
		}
		public void setCity(String city) {
			this.city = city;
		}
		public String getArea() {
			return area;
		}
		public void setArea(String area) {
			this.area = area;
		}
		public String getAddress() {
			return address;
		}
		public void setAddress(String address) {
			this.address = address;
		}
		public String getPhone() {
			return phone;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
		public String getEmail() {
			return email;
		}
		public void setEmail(String email) {
			this.email = email;
		}
		public String getQq() {
			return qq;
		}
		public void setQq(String qq) {
			this.qq = qq;
		}
	}
	
	/**
	 * 合同信息中的轮胎信息
	 */
	public static class TyreBean implements Serializable {

		/**
		 * isZQ, isYQ, isZH and isYH are String flags whose suffixes match ZQUI, YQUI, ZHUI and
		 * YHUI below. Nothing here ties a flag to its partner field.
		 */
		private String isZQ;
		private String isYQ;
		private String isZH;
		private String isYH;
		private String brand;//品牌/型号
        /**
         * The ql fields (Height, Width, R, No, MarketPrice and Limit) mirror the hl fields one for
         * one. Keep the two groups parallel when adding a field or its accessors.
         */
        private String qlHeight;
        private String qlWidth;
        private String qlR;
		private String qlNo;
		private String qlMarketPrice;
		
		/**
		 * These field names start with two capitals, so java.beans.Introspector keeps the property
		 * name from getZQUI as ZQUI instead of lowering its first letter. This matters to any tool
		 * that maps bean properties by name.
		 */
		private String ZQUI;
		private String YQUI;
		private String qlLimit;
		
		private String hlHeight;
        private String hlWidth;
        private String hlR;
		private String hlNo;
		private String hlMarketPrice;
		
		private String ZHUI;
		private String YHUI;
		private String hlLimit;
		
		public String getIsZQ() {
			return isZQ;
		}
		public void setIsZQ(String isZQ) {
			this.isZQ = isZQ;
		}
		public String getIsYQ() {
			return isYQ;
		}
		public void setIsYQ(String isYQ) {
			this.isYQ = isYQ;
		}
		public String getIsZH() {
			return isZH;
		}
		public void setIsZH(String isZH) {
			this.isZH = isZH;
		}
		public String getIsYH() {
			return isYH;
		}
		public void setIsYH(String isYH) {
			this.isYH = isYH;
		}
		public String getBrand() {
			return brand;
		}
		public void setBrand(String brand) {
			this.brand = brand;
		}
		public String getQlHeight() {
			return qlHeight;
		}
		public void setQlHeight(String qlHeight) {
			this.qlHeight = qlHeight;
		}
		public String getQlWidth() {
			return qlWidth;
		}
		public void setQlWidth(String qlWidth) {
			this.qlWidth = qlWidth;
		}
		public String getQlR() {
			return qlR;
		}
		public void setQlR(String qlR) {
			this.qlR = qlR;
		}
		public String getQlNo() {
			return qlNo;
		}
		public void setQlNo(String qlNo) {
			this.qlNo = qlNo;
		}
		public String getQlMarketPrice() {
			return qlMarketPrice;
		}
		public void setQlMarketPrice(String qlMarketPrice) {
			this.qlMarketPrice = qlMarketPrice;
		}
		public String getZQUI() {
			return ZQUI;
		}
		/**
		 * The parameter zQUI differs from the field ZQUI only in case, so the assignment reaches
		 * the field without this. If the parameter were renamed to ZQUI, the line would assign the
		 * parameter to itself and the field would stay unchanged.
		 */
		public void setZQUI(String zQUI) {
			ZQUI = zQUI;
		}
		public String getYQUI() {
			return YQUI;
		}
		public void setYQUI(String yQUI) {
			YQUI = yQUI;
		}
		public String getQlLimit() {
			return qlLimit;
		}
		public void setQlLimit(String qlLimit) {
			this.qlLimit = qlLimit;
		}
		public String getHlHeight() {
			return hlHeight;
		}
		public void setHlHeight(String hlHeight) {
			this.hlHeight = hlHeight;
		}
		public String getHlWidth() {
			return hlWidth;
		}
		public void setHlWidth(String hlWidth) {
			this.hlWidth = hlWidth;
		}
		public String getHlR() {
			return hlR;
		}
		public void setHlR(String hlR) {
			this.hlR = hlR;
		}
		public String getHlNo() {
			return hlNo;
		}
		public void setHlNo(String hlNo) {
			this.hlNo = hlNo;
		}
		public String getHlMarketPrice() {
			return hlMarketPrice;
		}
		public void setHlMarketPrice(String hlMarketPrice) {
			this.hlMarketPrice = hlMarketPrice;
		}
		public String getZHUI() {
			return ZHUI;
		}
		/**
		 * Same pattern as setZQUI: the parameter differs from the field only in the case of its
		 * first letter.
		 */
		public void setZHUI(String zHUI) {
			ZHUI = zHUI;
		}
		public String getYHUI() {
			return YHUI;
		}
		public void setYHUI(String yHUI) {
			YHUI = yHUI;
		}
		public String getHlLimit() {
			return hlLimit;
		}
		/**
		 * Like every setter in this class, this stores the value without trimming or checking it,
		 * so an empty string and null are kept as different values.
		 */
		public void setHlLimit(String hlLimit) {
			this.hlLimit = hlLimit;
		}
	}

}
