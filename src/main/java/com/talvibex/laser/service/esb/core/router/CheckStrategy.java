/*
 * Holds StrategyType, which chooses between expression matching and plain value matching.
 */
package com.talvibex.laser.service.esb.core.router;

public interface CheckStrategy {
	enum StrategyType {
		EXPRESSION,//正则或者java表达式
		VALUE//匹配值
	}
}
