/*
 * Tests DdTransUtil's dictionary lookups in Redis. A single value is read by its full code from
 * the EcoreDd-list hash; the typed entries of a type are read from a JSON list in
 * EcoreDd-list-list-entity.
 */
package com.talvibex.laser.service.esb.core.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talvibex.laser.service.esb.core.EsbTestSupport;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class DdTransUtilTest extends EsbTestSupport {

	@BeforeClass
	public static void setUp() {
		start();
		hset("EcoreDd-list", "pay.type.1", "Card");
		// The second entry has only a code and a value, so its other fields are read as missing.
		hset("EcoreDd-list-list-entity", "pay.type", "[{'ddTypecode':'pay.type','ddCode':'1','ddName':'Card','ddValue':'c'},{'ddCode':'2','ddValue':'w'}]");
	}

	@Test
	public void readsAValueAndTheTypedEntriesOfAType() {
		assertEquals("Card", DdTransUtil.getDdValue("pay.type.1"));
		List<DdEntity> list = DdTransUtil.getDdList("pay.type");
		assertEquals(2, list.size());
		assertEquals("Card", list.get(0).getDdName());
		assertEquals("w", list.get(1).getDdValue());
	}

	@Test
	public void aMissingCodeOrTypeGivesNull() {
		// A missing code or type gives null rather than an empty value or list.
		assertNull(DdTransUtil.getDdValue("pay.type.9"));
		assertNull(DdTransUtil.getDdList("no.type"));
	}
}
