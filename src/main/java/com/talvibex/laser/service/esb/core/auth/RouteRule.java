/*
 * Serializable record of one message routing rule: its group, direction, the Spring bean id of the
 * class that handles it, priority, strict mode, execution phase, finish flag and free text fields.
 * Unlike the other records in this package, its setters store strings without trimming; isStrict
 * is the one derived value.
 */
package com.talvibex.laser.service.esb.core.auth;

import com.talvibex.laser.service.esb.core.CoreConstants;

import java.io.Serializable;
import java.util.Date;

/**
 * 报文服务的规则.<br>
 * 使用规则对报文转发进行灵活的多路径路由
 *
 */
public class RouteRule implements Serializable {
    /**
     * Fixed so that previously serialized instances still deserialize; changing it makes them
     * fail.
     */
    private static final long serialVersionUID = -5923973590351706885L;

    private Integer routeRuleId;
    /**
     * 描述应用报文服务的前置处理规则、转发规则、后置处理规则；<br>
     * 如果需要多个规则排序，请使用规则顺序标示，例如：81,82,83（前置处理规则，转发规则，后置处理规则）,请使用半角组划分(,).
     */
    private String groupId;
    /**
     * 表示规则处理方向：<br>
     * 1- 表示仅仅适用于正向（第1路由表）；<br>
     * 2- 表示仅仅适用于逆向（第2路由表）；<br>
     * 3- 表示正向和逆向都适用(第3路由表).
     */
    private String routeDire;
    /**
     * 表示规则处理类的spring bean id.
     */
    private String beanId;
    /**
     * 描述规则表达的含义
     */
    private String descr;
    /**
     * 表示规则应用顺寻，优先级 值越大越高.
     */
    private Integer priority;
    /**
     * 标示规则验证模式 0-弱模式 1-强模式
     */
    private Integer strict;

    /**
     * 规则执行阶段
     */
    private String phase;
    /**
     * 数据状态：1运行；2待定；3补录；9停用(0：废数据)
     */
    private Integer dataState;
    /**
     * 表示数据创建时间.
     */
    private Date gmtCreate;
    /**
     * 标示是否完成全部规则执行，1完成
     */
    private String finish;

    private String appIcode;
    /**
     * 表示数据最后一次修改时间.
     */
    private Date gmtModified;
    private String content;
    private String attr1;

    private String attr2;

    private String attr3;

    public Integer getRouteRuleId() {
        return routeRuleId;
    }

    public void setRouteRuleId(Integer routeRuleId) {
        this.routeRuleId = routeRuleId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        // No trimming, so " 81,82" and "81,82" are different values for any later comparison or
        // split.
        this.groupId = groupId;
    }

    public String getRouteDire() {
        return routeDire;
    }

    public void setRouteDire(String routeDire) {
        // Direction codes "1", "2" and "3" are strings and are not validated here.
        this.routeDire = routeDire;
    }

    public String getBeanId() {
        return beanId;
    }

    public void setBeanId(String beanId) {
        this.beanId = beanId;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        // A higher value means higher priority per the field note; nothing in this class sorts by
        // it.
        this.priority = priority;
    }

    public Integer getStrict() {
        return strict;
    }

    public void setStrict(Integer strict) {
        this.strict = strict;
    }

    /**
     * Requires strict to be set, since intValue on a null Integer throws NullPointerException; 1
     * gives true, and 0 or any other value, e.g. 2, gives false.
     */
    public boolean isStrict() {
        return strict.intValue() == CoreConstants.STRICT;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        // Held as a String, the same type as the CoreConstants PHASE_* codes "0" to "4".
        this.phase = phase;
    }

    public Integer getDataState() {
        return dataState;
    }

    public void setDataState(Integer dataState) {
        this.dataState = dataState;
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

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAttr1() {
        return attr1;
    }

    public void setAttr1(String attr1) {
        this.attr1 = attr1;
    }

    public String getAttr2() {
        return attr2;
    }

    public void setAttr2(String attr2) {
        this.attr2 = attr2;
    }

    public String getAttr3() {
        return attr3;
    }

    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }

    public String getAppIcode() {
        return appIcode;
    }

    public void setAppIcode(String appIcode) {
        this.appIcode = appIcode;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        // Per the field note "1" marks all rules done, the same text as CoreConstants.FINISH_RULE;
        // compare with equals, not ==.
        this.finish = finish;
    }
}
