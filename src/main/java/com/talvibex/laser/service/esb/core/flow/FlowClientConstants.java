/*
 * String codes that the flow executors compare against ServiceFlow fields, such as the call link,
 * the interrupt flag and the cover flag.
 */
package com.talvibex.laser.service.esb.core.flow;

/****************************************************************
 * <br>
 * Description: 组件常量
 ***************************************************************/
public class FlowClientConstants {
	public final static String ONE_BF = "BFCLIENT";
	public final static String TWO_FLOW = "01";
	public final static String TWO_DD = "02";
	public final static String TWO_STATELIST = "04";
	
	//调用处流程列表接口
	public final static String FLOWLIST_TYPE_0 = "0";//前置
	public final static String FLOWLIST_TYPE_1 = "1";//后置
	public final static String FLOWLIST_TYPE_2 = "2";
	public final static String FLOWLIST_TYPE_3 = "3";

	public final static String FLOW_CALL_TYPE_0 = "0";//回调参数 调用地址和参数
	public final static String FLOW_CALL_TYPE_1 = "1";//回调数据 
	public final static String FLOW_DATASEND_STOP = "0";//0停用
	public final static String FLOW_DATASEND_OPEN = "1";//1启用
	
	// 「是否中断」条件：设置停止调用后续流程条件；data_call_conflag：1条件满足时中断 0不中断
	public final static String FLOW_CALL_CONFLAG_0 = "0";//0停用
	/**
	 * checkAndInvoke compares dataCallConflag with this value after a flow's condition check
	 * returns false, and throws when they match.
	 */
	public final static String FLOW_CALL_CONFLAG_1 = "1";//1启用（条件满足时中断）
	
	public final static String FLOW_TYPE = "0";//流程类型
	public final static String FLOW_LIST_TYPE = "1";//服务id
	public final static String FLOW_CALL_TYPE = "2";//快捷码
	
	
	// 是否启用；data_state：0：停用；1：启用
	public final static String FLOW_CALL_FLAG_0 = "0";//0停用
	public final static String FLOW_CALL_FLAG_1 = "1";//1启用
	
	//调用方式；data_callLink：mq；spring
	public final static String DATA_CALL_LINK_MQ = "mq";//调用方式mq
	/**
	 * A flow with this link runs only when an executor passes "spring" as its call type;
	 * MQFlowTaskExecutor passes "mq", which is also the value given to blank links.
	 */
	public final static String DATA_CALL_LINK_SPRING = "spring";//调用方式spring
	
	//是否用本步骤返回值覆盖；flow_cover：1是取本步骤返回值；0是不覆盖，保留上一步返回值
	public final static String FLOW_COVER = "1";//覆盖
}
