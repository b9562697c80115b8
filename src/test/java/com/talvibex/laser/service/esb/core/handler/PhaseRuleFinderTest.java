/*
 * Checks that PhasePre1RuleFinder gathers the phase rules held in the cache hash AmRouteRule-phase
 * in a fixed order (common, then direction, then group) and that the chained filters prune them.
 * The class setup writes the three fields of that hash once. The single test then changes the
 * context's API property and the message's proxy type step by step, so each assertion depends on
 * the ones before it.
 */
package com.talvibex.laser.service.esb.core.handler;

import static org.junit.Assert.assertEquals;

import com.talvibex.laser.service.esb.core.EsbTestSupport;
import com.talvibex.laser.service.esb.core.auth.RouteRule;
import com.talvibex.laser.service.esb.core.handler.filter.PropFilter;
import com.talvibex.laser.service.esb.core.handler.filter.impl.PhaseFilter;
import com.talvibex.laser.service.esb.core.handler.filter.impl.ProtocolFilter;
import com.talvibex.laser.service.esb.core.handler.filter.impl.RouteDireFilter;
import com.talvibex.laser.service.esb.core.handler.finder.impl.PhasePre1RuleFinder;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.SysMessage;
import com.talvibex.laser.service.suppercore.router.ApiProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class PhaseRuleFinderTest extends EsbTestSupport {

	@BeforeClass
	public static void setUp() {
		start();
		// common, direction and group rules of phase 1; attr1 limits a rule to protocols
		hset("AmRouteRule-phase", "-1-", "[{'beanId':'common','phase':'1'},{'beanId':'otherPhase','phase':'2'},{'beanId':'soapOnly','attr1':'soap'}]");
		hset("AmRouteRule-phase", "1-1-", "[{'beanId':'dire1','routeDire':'1'},{'beanId':'dire0','routeDire':'0'},{'beanId':'httpOrSoap','attr1':'soap,http'}]");
		hset("AmRouteRule-phase", "1-1-G", "[{'beanId':'group'}]");
	}

	@Test
	public void mergesCommonDirectionAndGroupRulesThenFilters() {
		PhasePre1RuleFinder finder = new PhasePre1RuleFinder();
		// Each of the three filters removes one rule from the fields of phase 1: otherPhase by
		// phase, dire0 by direction and soapOnly by protocol. A rule has to pass all three to be
		// kept.
		finder.setFilters(Arrays.<PropFilter<RouteRule>>asList(new PhaseFilter(), new RouteDireFilter(), new ProtocolFilter()));
		InMessage in = new InMessage();
		in.setRouterDire(1);
		in.setSysMessage(new SysMessage());
		in.getSysMessage().setProxyType("http");
		InvokeContext context = new InvokeContext(in);
		context.setPhase("1");
		// Trace with phase 1, direction 1 and proxy type http: httpOrSoap stays because its attr1
		// list contains http. No group rule is found yet because no API property is set.
		assertEquals(Arrays.asList("common", "dire1", "httpOrSoap"), beanIds(finder.findRules(context)));

		ApiProperty api = new ApiProperty();
		api.setAppapiApitype("G");
		context.setApiProperty(api);
		// Setting apitype G pulls in the 1-1-G field, and its rule is appended after all the
		// others.
		assertEquals(Arrays.asList("common", "dire1", "httpOrSoap", "group"), beanIds(finder.findRules(context)));

		// the "all" proxy type keeps protocol-limited rules; no proxy type drops them
		in.getSysMessage().setProxyType("all");
		assertEquals(Arrays.asList("common", "soapOnly", "dire1", "httpOrSoap", "group"), beanIds(finder.findRules(context)));
		in.getSysMessage().setProxyType(null);
		assertEquals(Arrays.asList("common", "dire1", "group"), beanIds(finder.findRules(context)));
	}

	/**
	 * Keeps the rules' order, so the assertions check the order of the rules as well as which
	 * rules are present.
	 */
	private static List<String> beanIds(List<RouteRule> rules) {
		List<String> ids = new ArrayList<String>();
		for (RouteRule rule : rules) {
			ids.add(rule.getBeanId());
		}
		return ids;
	}
}
