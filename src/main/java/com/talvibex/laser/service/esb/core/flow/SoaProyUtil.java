package com.talvibex.laser.service.esb.core.flow;

import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.tool.util.ComUtil;
import com.talvibex.laser.service.tool.util.ConUtil;
import com.talvibex.laser.service.tool.util.DateUtil;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

/**
 * 流程条件与参数模板。条件是 {"arg":..,"value":..,"shortname":..}，value 为 JavaScript 脚本，
 * 其中 {a.b} 占位符按路径从参数 map 中取值替换；有 shortname 的交给子类执行。
 */
public abstract class SoaProyUtil {

	private static final String SYS_NO = "ecore.ESB.CORE.SoaProyUtil";

	private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * {path}: dot-separated names of letters, digits, "_", "$" or "-". Script blocks such as
	 * {msg=msg+'x';} hold other characters and are left alone.
	 */
	private static final Pattern PLACEHOLDER = Pattern.compile("\\{([\\w$\\-]+(?:\\.[\\w$\\-]+)*)\\}",
			Pattern.UNICODE_CHARACTER_CLASS);

	private static volatile ScriptEngine scriptEngine;

	/**
	 * 执行带 shortname 的脚本（交由 spring 服务等），返回脚本结果
	 */
	public abstract String absInvoikeSpringScript(ConUtil conUtil, String functionStr);

	/**
	 * The message of condition con against map: "" when con is blank or the script yields
	 * nothing, which means the condition holds.
	 */
	public String checkabsReturn(String con, Map<String, Object> map) {
		if (StringUtils.isBlank(con)) {
			return "";
		}
		ConUtil conUtil = JsonUtil.buildNormalBinder().getJsonToObject(con, ConUtil.class);
		if (null == conUtil) {
			throw new SupperApiException(SYS_NO + ".con", "条件格式错误:" + con);
		}
		return StringUtils.defaultString(runScript(conUtil, map));
	}

	/**
	 * 条件成立（脚本没有返回信息）时为 true
	 */
	public boolean checkabs(String con, Map<String, Object> map) {
		return StringUtils.isBlank(checkabsReturn(con, map));
	}

	/**
	 * Checks obj, seen as a map under its class's simple name, so checkjson can name
	 * {PayBankmEntry.dataType}.
	 */
	public String getCheckabs(Object obj, String checkjson) {
		Map<String, Object> map = new HashMap<String, Object>();
		if (null != obj) {
			map.put(obj.getClass().getSimpleName(), toMap(obj));
		}
		return checkabsReturn(checkjson, map);
	}

	/**
	 * The result of comUtil's script, or the value at path key when comUtil is null; nullValue,
	 * blankValue or errorValue when that is null, blank, or the evaluation throws.
	 */
	public String getComValue(String key, ComUtil comUtil, Map<String, Object> map, String nullValue,
			String blankValue, String errorValue) {
		String value;
		try {
			if (null == comUtil) {
				value = toText(getPathValue(map, key));
			} else {
				value = runScript(comUtil, map);
			}
		} catch (Exception e) {
			return errorValue;
		}
		if (null == value) {
			return nullValue;
		}
		if (StringUtils.isBlank(value)) {
			return blankValue;
		}
		return value;
	}

	/**
	 * Fills paramjson's placeholders from map, after adding com's computed values to map under
	 * their arg. Returns "" when a placeholder has no value, so the caller skips the call.
	 */
	public String makeParamabs(String paramjson, String com, Map<String, Object> map) {
		if (StringUtils.isBlank(paramjson)) {
			return paramjson;
		}
		if (null == map) {
			map = new HashMap<String, Object>();
		}
		if (StringUtils.isNotBlank(com)) {
			List<ComUtil> comList = JsonUtil.buildNormalBinder().getJsonToList(com, ComUtil.class);
			if (null != comList) {
				for (ComUtil comUtil : comList) {
					if (null == comUtil || StringUtils.isBlank(comUtil.getArg())) {
						continue;
					}
					map.put(comUtil.getArg(), getComValue(comUtil.getArg(), comUtil, map, "", "", ""));
				}
			}
		}
		String param = fillPlaceholders(paramjson, map, false);
		return null == param ? "" : param;
	}

	/**
	 * A JSON object comes back as it is; "a=1&b=2" becomes {"a":"1","b":"2"}.
	 */
	public static String transferParam(String param) {
		if (StringUtils.isBlank(param) || param.trim().startsWith("{")) {
			return param;
		}
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String pair : param.trim().split("&")) {
			if (StringUtils.isBlank(pair)) {
				continue;
			}
			int i = pair.indexOf('=');
			if (i < 0) {
				map.put(pair, "");
			} else {
				map.put(pair.substring(0, i), pair.substring(i + 1));
			}
		}
		return JsonUtil.buildNormalBinder().toJson(map);
	}

	/**
	 * Fills the script's placeholders ("" for a missing value) and runs it: through
	 * absInvoikeSpringScript with a shortname, else in the JavaScript engine. Null for no result.
	 */
	private String runScript(ConUtil conUtil, Map<String, Object> map) {
		if (StringUtils.isBlank(conUtil.getValue())) {
			return null;
		}
		String script = fillPlaceholders(conUtil.getValue(), map, true);
		if (StringUtils.isNotBlank(conUtil.getShortname())) {
			return absInvoikeSpringScript(conUtil, script);
		}
		Object ret;
		try {
			ScriptEngine engine = getScriptEngine();
			// Own bindings per run, so the script's variables do not leak between calls.
			ret = engine.eval(script, engine.createBindings());
		} catch (SupperApiException e) {
			throw e;
		} catch (Exception e) {
			throw new SupperApiException(SYS_NO + ".script", "脚本执行错误:" + e.getMessage(), e);
		}
		return null == ret ? null : String.valueOf(ret);
	}

	private static ScriptEngine getScriptEngine() {
		if (null == scriptEngine) {
			synchronized (SoaProyUtil.class) {
				if (null == scriptEngine) {
					scriptEngine = new ScriptEngineManager().getEngineByName("javascript");
				}
			}
		}
		if (null == scriptEngine) {
			throw new SupperApiException(SYS_NO + ".engine", "没有javascript脚本引擎");
		}
		return scriptEngine;
	}

	/**
	 * Replaces each {path} with the text of its value. A missing value becomes "" when
	 * allowMissing, otherwise the whole result is null.
	 */
	private String fillPlaceholders(String text, Map<String, Object> map, boolean allowMissing) {
		Matcher m = PLACEHOLDER.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String value = toText(getPathValue(map, m.group(1)));
			if (null == value) {
				if (!allowMissing) {
					return null;
				}
				value = "";
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(value));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * The value at a dot path such as "PayBankmEntry.dataType". String values holding a JSON
	 * object are parsed on the way down.
	 */
	private Object getPathValue(Map<String, Object> map, String path) {
		if (null == map || StringUtils.isBlank(path)) {
			return null;
		}
		Object current = map;
		for (String name : path.split("\\.")) {
			Map<?, ?> currentMap = toMap(current);
			if (null == currentMap) {
				return null;
			}
			current = currentMap.get(name);
		}
		return current;
	}

	/**
	 * A map, a JSON object text parsed to a map, or a bean through its JSON; null for values with
	 * no fields (text, numbers, lists).
	 */
	private static Map<?, ?> toMap(Object obj) {
		if (null == obj) {
			return null;
		}
		if (obj instanceof Map) {
			return (Map<?, ?>) obj;
		}
		String json;
		if (obj instanceof String) {
			json = ((String) obj).trim();
			if (!json.startsWith("{")) {
				return null;
			}
		} else if (obj instanceof Number || obj instanceof Boolean || obj instanceof Character
				|| obj instanceof Date || obj instanceof Iterable || obj.getClass().isArray()) {
			return null;
		} else {
			json = JsonUtil.buildNormalBinder().toJson(obj);
		}
		return JsonUtil.buildNormalBinder().getJsonToObject(json, Map.class);
	}

	/**
	 * Text put into a script or template: strings as they are, dates as yyyy-MM-dd HH:mm:ss,
	 * maps, lists and beans as JSON.
	 */
	private static String toText(Object value) {
		if (null == value) {
			return null;
		}
		if (value instanceof String || value instanceof Number || value instanceof Boolean
				|| value instanceof Character) {
			return value.toString();
		}
		if (value instanceof Date) {
			return DateUtil.getDateString((Date) value, DATE_PATTERN);
		}
		return JsonUtil.buildNormalBinder().toJson(value);
	}
}
