/*
 * Covers the helpers of the serviceBase bean: parameter maps built from name lists and values,
 * padded codes, paging objects, date fields, ids, and the calls it makes to other APIs through the
 * router. setUp routes those APIs to the serviceCalls bean. Its replies join the parameters it
 * receives, so each result shows what the helper sent.
 */
package com.talvibex.laser.service.esb.core.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talvibex.laser.service.esb.annotation.DateTimeFormat;
import com.talvibex.laser.service.esb.core.EsbTestSupport;
import com.talvibex.laser.service.esb.core.Person;
import com.talvibex.laser.service.esb.core.transformer.PageTools;
import com.talvibex.laser.service.esb.core.transformer.QueryResult;
import com.talvibex.laser.service.tool.util.JsonUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class BaseServiceImplTest extends EsbTestSupport {

	/**
	 * The single quotes are swapped for double quotes so that the string is valid JSON.
	 */
	private static final String PEOPLE = "{'list':[{'name':'Ann','age':3}],'pageTools':{'pageNo':2,'recordCount':1}}".replace('\'', '"');

	private static BaseServiceImpl service;

	@BeforeClass
	public static void setUp() {
		start();
		service = bean("serviceBase", BaseServiceImpl.class);
		api("nm.no.createMaxBillNumber", params("type", "tableName", "columnName", "tenantCode"), spring("serviceCalls", "no"));
		api("nm.no.createBatchMaxBillNumber", params("type", "tableName", "columnName", "num:int", "tenantCode"), spring("serviceCalls", "batchNo"));
		api("dd.falgSetting.getFalgSettingByCode", params("flagSettingCode", "tenantCode"), spring("serviceCalls", "flag"));
		api("test.json", params("json"), spring("serviceCalls", "json"));
	}

	/** Optional parameters, String unless the name is followed by ":class". */
	static String params(String... names) {
		StringBuilder list = new StringBuilder();
		for (String name : names) {
			// Appending :java.lang.String before the split gives a default type. For example,
			// num:int splits into num, int and the unused default, while type alone gets
			// java.lang.String.
			String[] nc = (name + ":java.lang.String").split(":");
			list.append(list.length() == 0 ? "[" : ",").append("{'paramName':'" + nc[0] + "','paramType':'" + nc[1] + "','paramClassname':'" + nc[1] + "','paramInput':0}");
		}
		return list.append("]").toString();
	}

	@Test
	public void buildsParamMapsCodesPagesAndDates() throws Exception {
		// Names are paired with values in order. The extra value is dropped, while too few values
		// give null.
		assertEquals(map("a", 1, "b", "x"), service.getQueryParamMap("a,b", 1, "x", "extra"));
		assertNull(service.getQueryParamMap("a,b", 1));
		Person ann = person("Ann", 3);
		// Expected trace: name takes Al; sex's null leaves no key; p holds ann as JSON;
		// user:name,sex gathers Bo and f into one JSON object; d:k keeps its null inside
		// {"k":null}.
		Map<String, Object> params = service.getQueryMapParam("name,sex,p,user:name,sex,d:k", "Al", null, ann, "Bo", "f", null);
		assertEquals(new TreeSet<String>(Arrays.asList("d", "name", "p", "user")), params.keySet());
		assertEquals("Al", params.get("name"));
		assertEquals(JsonUtil.buildNormalBinder().toJson(ann), params.get("p"));
		assertEquals(map("name", "Bo", "sex", "f"), JsonUtil.buildNormalBinder().getJsonToMap((String) params.get("user"), String.class, Object.class));
		assertEquals("{\"k\":null}", params.get("d"));

		assertEquals("000042", service.makeMaxCode6(42));
		assertEquals("00000042", service.makeMaxCode8(42));
		// 1234 already has more than three digits, so it is kept whole rather than cut.
		assertEquals("1234", service.makeMaxCode(1234, 3));
		// stdout captures what main prints, and the trimmed output is compared.
		assertEquals("2010191101", CalledService.Impl.stdout(() -> BaseServiceImpl.main(null)).trim());

		// A null map still gives a PageTools, with page size 0.
		assertEquals(0, service.getPage(null).getPageSize());
		// rows 0 gives a page size of 10, while page and startRow are kept as given.
		PageTools page = service.getPage(map("page", 2, "rows", 0, "startRow", 10));
		assertEquals(Arrays.asList(2, 10, 10), Arrays.asList(page.getPageNo(), page.getPageSize(), page.getStartRow()));
		List<Person> list = Arrays.asList(ann);
		// The count argument 42 wins over the recordCount of 1 in the map.
		QueryResult<Person> info = service.getPageInfo(list, map("page", 3, "rows", 5, "recordCount", 1), 42);
		assertEquals(Arrays.asList(3, 5, 42), Arrays.asList(info.getPageTools().getPageNo(), info.getPageTools().getPageSize(), info.getPageTools().getRecordCount()));
		assertEquals(list, info.getList());

		Dated model = new Dated();
		service.convertTimeInModel(model);
		// day is cut down to its DateTimeFormat pattern, while plain has no annotation and keeps
		// its full value.
		assertEquals("2020-01-02", model.day);
		assertEquals("2020-01-02 03:04:05", model.plain);
		// 32 lowercase hex digits, with no dashes.
		assertTrue(service.createUUIDString().matches("[0-9a-f]{32}"));
	}

	@Test
	public void callsTheApisItNamesThroughTheRouter() throws Exception {
		assertEquals("T/tab/col/ten", service.getNo("T", "tab", "col", "ten"));
		assertEquals("T/tab/col/5/ten", service.getBatchNo("T", "tab", "col", 5, "ten"));
		// The flag API gets the code and the tenant, and the reply joins them with @.
		assertEquals("F@ten", service.getSysParam("F", "ten", null));
		// Cleared first, so that the poll below sees only the asynchronous call's entry.
		CalledService.calls.clear();
		service.inAsyncInvoke("nm.no.createMaxBillNumber", map("type", "A", "tenantCode", "t"));
		// Waits up to five seconds. tableName and columnName were left out of the map, so they
		// arrive as null.
		assertEquals("A/null/null/t", CalledService.calls.poll(5, TimeUnit.SECONDS));

		String json = JsonUtil.buildNormalBinder().toJson(person("Cy", 5));
		// test.json returns its json parameter unchanged. This lets readObj's modes be checked:
		// object and map bind the JSON, list binds an array, and an empty mode gives an empty
		// string.
		assertEquals(json, service.internalInvoke("test.json", map("json", json)));
		assertEquals("Cy", ((Person) service.readObj("test.json", map("json", json), "object", Person.class)).getName());
		assertEquals("Cy", service.getForObject("test.json", Person.class, map("json", json)).getName());
		assertEquals(map("name", "Cy", "age", 5), service.readObj("test.json", map("json", json), "map", String.class, Object.class));
		assertEquals("Cy", ((List<Person>) service.readObj("test.json", map("json", "[" + json + "]"), "list", Person.class)).get(0).getName());
		assertEquals("", service.readObj("test.json", map("json", json), ""));
		// Both methods must parse PEOPLE into a QueryResult that keeps its list and its page
		// number.
		for (QueryResult<?> result : Arrays.asList(service.getQueryResutl("test.json", map("json", PEOPLE), Person.class),
				service.sendReSupObject("test.json", map("json", PEOPLE), Person.class))) {
			assertEquals("Ann", ((Person) result.getList().get(0)).getName());
			assertEquals(2, result.getPageTools().getPageNo());
		}
		// An empty reply gives null rather than an exception.
		assertNull(service.getForObject("test.json", Person.class, map("json", "")));
	}

	private static Person person(String name, int age) {
		Person person = new Person();
		person.setName(name);
		person.setAge(age);
		return person;
	}

	/**
	 * Date-time strings for convertTimeInModel to rewrite by the pattern in each field's
	 * annotation.
	 */
	static class Dated {
		@DateTimeFormat(pattern = "yyyy-MM-dd")
		String day = "2020-01-02 03:04:05";

		String plain = "2020-01-02 03:04:05";
	}
}
