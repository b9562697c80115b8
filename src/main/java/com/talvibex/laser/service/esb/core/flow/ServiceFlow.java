/*
 * Serializable configuration for one flow step. BaseFlowTaskExecutor reads the link, condition,
 * URL, call type, parameter template, success flag, sync flag and cover flag from it. Most String
 * setters trim their value and keep null as null, so padded input still matches the executor's
 * codes. The setters for flowSync and flowCover store their value untrimmed.
 */
package com.talvibex.laser.service.esb.core.flow;

import java.io.Serializable;
import java.util.Date;

public class ServiceFlow implements Serializable {
    /**
     * Fixed so that serialized instances keep matching the class while its fields stay the same.
     */
    private static final long serialVersionUID = 7572736424414364445L;

    private Integer flowId;
    /**
     * "1" makes invoke mark the callback as async; any other value, including null, keeps it
     * synchronous.
     */
    private String flowSync;
    /**
     * Equal to FLOW_COVER ("1"), the callback's reObj replaces the response's.
     */
    private String flowCover;

    private String flowCode;

    private String flowName;

    private String appmanageIcode;

    private String appapiCode;

    private String appapiVersion;

    private String flowRemark;

    private String flowNo;

    /**
     * Compared with the executor's call type; checkAndInvoke sets a blank value to "mq".
     */
    private String dataCalllink;

    /**
     * A blank value is treated as SPRING by invoke.
     */
    private String dataCalltype;

    /**
     * A blank URL means invokeCallback makes no call for this flow.
     */
    private String dataCallurl;

    /**
     * A blank value becomes "0"; "1" makes a failed condition throw and stop the flow list.
     */
    private String dataCallConflag;

    /**
     * Passed to UddiUtil.checkSucess; a failed check throws.
     */
    private String dataSucFlag;

    private String dataFailContinue;

    private String dataCallDes;

    private String dataCallCdes;

    private Date gmtCreate;

    private Date gmtModified;

    private String memo;

    private Integer dataState;

    private String flowCheck;

    private String flowCom;

    private String flowUpcom;

    /**
     * Template that SoaUtil.makeParam fills from the parameter snapshot; a non-blank template with
     * a blank result skips the call.
     */
    private String dataCallparam;

    /**
     * Combination mode passed to SoaUtil.makeParam with the template.
     */
    private String dataCallCom;

    /**
     * Condition that SoaUtil.check evaluates against the parameter snapshot before the call.
     */
    private String dataCallCon;

    public String getFlowSync() {
        return flowSync;
    }

    /**
     * Stored untrimmed, so " 1" is not "1" and the callback stays synchronous.
     */
    public void setFlowSync(String flowSync) {
        this.flowSync = flowSync;
    }

    public String getFlowCover() {
        return flowCover;
    }

    /**
     * Stored untrimmed, so " 1" does not match FLOW_COVER and the earlier result is kept.
     */
    public void setFlowCover(String flowCover) {
        this.flowCover = flowCover;
    }

    public Integer getFlowId() {
        return flowId;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public String getFlowCode() {
        return flowCode;
    }

    public void setFlowCode(String flowCode) {
        // Trimming turns " x " into "x" and an all-space value into "", which the executor's
        // isBlank checks treat like null.
        this.flowCode = flowCode == null ? null : flowCode.trim();
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName == null ? null : flowName.trim();
    }

    public String getAppmanageIcode() {
        return appmanageIcode;
    }

    public void setAppmanageIcode(String appmanageIcode) {
        this.appmanageIcode = appmanageIcode == null ? null : appmanageIcode.trim();
    }

    public String getAppapiCode() {
        return appapiCode;
    }

    public void setAppapiCode(String appapiCode) {
        this.appapiCode = appapiCode == null ? null : appapiCode.trim();
    }

    public String getAppapiVersion() {
        return appapiVersion;
    }

    public void setAppapiVersion(String appapiVersion) {
        this.appapiVersion = appapiVersion == null ? null : appapiVersion.trim();
    }

    public String getFlowRemark() {
        return flowRemark;
    }

    public void setFlowRemark(String flowRemark) {
        this.flowRemark = flowRemark == null ? null : flowRemark.trim();
    }

    public String getFlowNo() {
        return flowNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo == null ? null : flowNo.trim();
    }

    public String getDataCalllink() {
        return dataCalllink;
    }

    /**
     * checkAndInvoke calls this setter with "mq" when the link is blank.
     */
    public void setDataCalllink(String dataCalllink) {
        this.dataCalllink = dataCalllink == null ? null : dataCalllink.trim();
    }

    public String getDataCalltype() {
        return dataCalltype;
    }

    public void setDataCalltype(String dataCalltype) {
        this.dataCalltype = dataCalltype == null ? null : dataCalltype.trim();
    }

    public String getDataCallurl() {
        return dataCallurl;
    }

    public void setDataCallurl(String dataCallurl) {
        this.dataCallurl = dataCallurl == null ? null : dataCallurl.trim();
    }

    public String getDataCallConflag() {
        return dataCallConflag;
    }

    /**
     * checkAndInvoke calls this setter with "0" when the flag is blank.
     */
    public void setDataCallConflag(String dataCallConflag) {
        this.dataCallConflag = dataCallConflag == null ? null : dataCallConflag.trim();
    }

    public String getDataSucFlag() {
        return dataSucFlag;
    }

    public void setDataSucFlag(String dataSucFlag) {
        this.dataSucFlag = dataSucFlag == null ? null : dataSucFlag.trim();
    }

    public String getDataFailContinue() {
        return dataFailContinue;
    }

    public void setDataFailContinue(String dataFailContinue) {
        this.dataFailContinue = dataFailContinue == null ? null : dataFailContinue.trim();
    }

    public String getDataCallDes() {
        return dataCallDes;
    }

    public void setDataCallDes(String dataCallDes) {
        this.dataCallDes = dataCallDes == null ? null : dataCallDes.trim();
    }

    public String getDataCallCdes() {
        return dataCallCdes;
    }

    public void setDataCallCdes(String dataCallCdes) {
        this.dataCallCdes = dataCallCdes == null ? null : dataCallCdes.trim();
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo == null ? null : memo.trim();
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
    }

    public String getFlowCheck() {
        return flowCheck;
    }

    public void setFlowCheck(String flowCheck) {
        this.flowCheck = flowCheck == null ? null : flowCheck.trim();
    }

    public String getFlowCom() {
        return flowCom;
    }

    public void setFlowCom(String flowCom) {
        this.flowCom = flowCom == null ? null : flowCom.trim();
    }

    public String getFlowUpcom() {
        return flowUpcom;
    }

    public void setFlowUpcom(String flowUpcom) {
        this.flowUpcom = flowUpcom == null ? null : flowUpcom.trim();
    }

    public String getDataCallparam() {
        return dataCallparam;
    }

    public void setDataCallparam(String dataCallparam) {
        this.dataCallparam = dataCallparam == null ? null : dataCallparam.trim();
    }

    public String getDataCallCom() {
        return dataCallCom;
    }

    public void setDataCallCom(String dataCallCom) {
        this.dataCallCom = dataCallCom == null ? null : dataCallCom.trim();
    }

    public String getDataCallCon() {
        return dataCallCon;
    }

    public void setDataCallCon(String dataCallCon) {
        this.dataCallCon = dataCallCon == null ? null : dataCallCon.trim();
    }
}
