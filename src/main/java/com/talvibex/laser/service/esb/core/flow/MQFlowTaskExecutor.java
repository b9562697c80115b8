/*
 * Runs the flows linked as "mq" once a service call has succeeded. It returns early when the
 * response carries an error, when method or version is blank, or when no flows are cached. It also
 * logs the elapsed time.
 */
package com.talvibex.laser.service.esb.core.flow;

import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.OutMessage;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/****************************************************************
 * <br>
 * Description: mq流程任务执行器
 ***************************************************************/
public class MQFlowTaskExecutor extends BaseFlowTaskExecutor {

	private static final Logger logger = Logger
			.getLogger(MQFlowTaskExecutor.class);

	@Override
	public void execute(InMessage inMessage, OutMessage outerResponse) {
		long startFlow = System.currentTimeMillis();
		if (!checkOutMessage(outerResponse)) {
			return;
		}
		String method = inMessage.getAllParamMap().get("method");
		String version = inMessage.getAllParamMap().get("version");

		if (StringUtils.isBlank(method) || StringUtils.isBlank(version)) {
			return;
		}

		List<ServiceFlow> flowList = queryFlowList(method, version);
		if (null == flowList || flowList.isEmpty()) {
			return;
		}
		// Must come before makeObjMap so that the condition snapshot includes the response result
		// under its REOBJ key.
		addParam(inMessage, outerResponse);// 混合参数
		Map<String, Object>  objMap = makeObjMap(inMessage);
		checkAndInvoke(inMessage, outerResponse  ,method, version, flowList, objMap ,FlowClientConstants.DATA_CALL_LINK_MQ);
		// Only this full path is logged; the early returns write no log line.
		logger.info("[MQFlowTask]" + method + ",spend time:" + (System.currentTimeMillis() - startFlow));
	}

}
