/*
 * Declares the rule-engine service contract registered through the ESB annotations: a single
 * execute call that takes a parameter map and returns a result map.
 */
package com.talvibex.laser.service.esb.core.ruleengine;

import com.talvibex.laser.service.esb.annotation.ApiMethod;
import com.talvibex.laser.service.esb.annotation.ApiService;

import java.util.Map;

@ApiService(id="ruleExecute",name="规则引擎",description="规则引擎")
public interface RuleExecute {
	
	public static final String RESULT_NUM_KEY = "resultNum";
	
	@ApiMethod(code = "ecore.ruleengine.execute", name = "规则引擎执行", paramStr = "map", description = "")
	public Map<String, Object> execute(Map<String, Object> param);
	
}
