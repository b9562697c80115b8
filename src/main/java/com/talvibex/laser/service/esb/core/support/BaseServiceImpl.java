/*
 * Base service helpers that call other APIs through an injected InternalRouter and turn their JSON
 * replies into objects, maps, lists or paged QueryResult values. Most invoking methods go through
 * internalInvoke, which calls the router with version "1.0" and direction "0" and expects a String
 * reply that the typed readers then parse with JsonUtil. Other helpers build parameter maps from a
 * comma-separated key string, left-pad numeric codes with zeros, build PageTools from request
 * entries, reformat @DateTimeFormat fields and make hyphen-free UUIDs. setInternalRouter must be
 * called before any invoking method, and asynchronous calls run on one static thread pool shared
 * by every instance.
 */
package com.talvibex.laser.service.esb.core.support;

import com.talvibex.laser.service.esb.annotation.DateTimeFormat;
import com.talvibex.laser.service.esb.core.router.InternalRouter;
import com.talvibex.laser.service.esb.core.transformer.PageTools;
import com.talvibex.laser.service.esb.core.transformer.QueryResult;
import com.talvibex.laser.service.suppercore.SupperApiException;
import com.talvibex.laser.service.suppercore.supper.SupBaseServiceImpl;
import com.talvibex.laser.service.tool.util.BeanUtils;
import com.talvibex.laser.service.tool.util.DateUtil;
import com.talvibex.laser.service.tool.util.JsonUtil;
import com.talvibex.laser.service.tool.util.StringUtils;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @ClassName: BaseServiceImpl
 * @Description: 底层服务基类
 */
public class BaseServiceImpl extends SupBaseServiceImpl implements BaseService {
    /**
     * Five worker threads shared by all instances and used only by inAsyncInvoke, so at most five
     * asynchronous calls run at once and the rest wait in the queue.
     */
    private static final ExecutorService pool = Executors.newFixedThreadPool(5);
    // 嵌套map分隔符
    private static final String SUB_MAP_SEPARATOR = ":";
    /**
     * Injected through the setter; every invoking method dereferences it, so calling one before it
     * is set throws NullPointerException.
     */
    private InternalRouter internalRouter;

    public void setInternalRouter(InternalRouter internalRouter) {
        this.internalRouter = internalRouter;
    }

    public InternalRouter getInternalRouter() {
        return internalRouter;
    }


    /**
     * Pairs the i-th comma-separated key with values[i]; a blank key gives null, and fewer values
     * than keys makes the index fail, which the catch turns into a null result.
     */
    public Map<String, Object> getQueryParamMap(String key, Object... values) {
        if (StringUtils.isBlank(key))
            return null;
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            String[] keys = key.split(",");
            if (keys.length > 0) {
                for (int i = 0; i < keys.length; i++) {
                    map.put(keys[i], values[i]);
                }
            }
        } catch (Exception e) {
            map = null;
        }
        return map;
    }

    /**
     * 将字符串key和对象列表values转换成map对象
     * 首先用keyStr按照","拆分key数组， 然后循环判断k是否含有“：”，不含的直接放入map对象， 含有的，将k按照“：”拆分，拆分后的第一部分作为key，
     * 第二部分作为子map的key， 依次往后取值放入子map，直到取到下一个含有“：”的k，结束。子map转为json放入map对象。 返回map对象。
     * <p>示例：
     * <li>当key=’name,sex,user:name,sex‘，values={‘张三’,男,李四,女}
     * map结构为{name：‘张三’,sex:’男‘,user:"{name:’李四‘,sex:’女‘}"}</p>
     */
    public Map<String, Object> getQueryMapParam(String keyStr, Object... values) {
        // A blank key string gives an immutable empty map, unlike getQueryParamMap, which returns
        // null.
        if (StringUtils.isBlank(keyStr))
            return Collections.emptyMap();

        Map<String, Object> result = new HashMap<String, Object>();
        String[] keys = keyStr.split(",");
        // 标记是否遍历到嵌套子map
        boolean isSubMap = false;
        for (int i = 0; i < keys.length; i++) {
            String k = keys[i];
            // Once a key with ":" is seen, isSubMap stays true, so every later plain key is read
            // only by getSubMap and never reaches the top level.
            if (k.contains(SUB_MAP_SEPARATOR)) {
                isSubMap = true;
                // 遍历到子map，则将该子map的key和子map的json放入result中
                result.put(k.split(SUB_MAP_SEPARATOR)[0], JsonUtil.buildNormalBinder().toJson(getSubMap(keys, values, i)));
                continue;
            }
            if (!isSubMap) {
                // Null values are skipped at the top level, but getSubMap keeps nulls inside a
                // nested map.
                if (values[i] == null) {
                    continue;
                }
                // Values that are not String, Number, Boolean or Character are stored as their
                // JSON text, not as objects.
                if (isBaseType(values[i])) {
                    result.put(k, values[i]);
                    continue;
                }
                // 判断entity对象，将entity转为json
                result.put(k, JsonUtil.buildNormalBinder().toJson(values[i]));
            }
        }
        return result;
    }

    /**
     * 判断obj是否为普通的 基本类型
     * <p>包括：string,number,boolean,char</p>
     *
     * @param obj 判断对象
     * @return 结果为true时则为普通的基本类型，否则不是普通的基本类型
     */
    private boolean isBaseType(Object obj) {
        return obj instanceof String ||
                obj instanceof Number ||
                obj instanceof Boolean||
                obj instanceof Character;
    }

    /**
     * 获取从start开始的子map
     *
     * @param keys   key数组
     * @param values 值数组
     * @param start  子map起始下标，在该参数的基础上+1位开始遍历
     */
    private Map<String, Object> getSubMap(String[] keys, Object[] values, Integer start) {
        // The key at start contributes its part after ":" with values[start]; for "user:name,sex"
        // and values {"Li", "F"} the result is {name=Li, sex=F}.
        Map<String, Object> result = new HashMap<String, Object>();
        // 以start下标作为子map起始位附带key和值
        result.put(keys[start].split(SUB_MAP_SEPARATOR)[1], values[start]);
        for (int i = start + 1; i < keys.length; i++) {
            String key = keys[i];
            // Stops at the next key containing ":", which the caller then handles as its own
            // nested map.
            if (key.contains(SUB_MAP_SEPARATOR)) {
                // 遇到下一个子嵌套map时，结束
                return result;
            }
            result.put(key, values[i]);
        }
        return result;
    }

    /**
     * Left-pads the decimal form of code with zeros up to len and never truncates: makeMaxCode(42,
     * 6) gives "000042", and a number that is already len digits or longer comes back unchanged.
     */
    public String makeMaxCode(int code, int len) {
        StringBuffer codeStr = new StringBuffer(code + "");
        if (codeStr.length() >= len)
            return codeStr.toString();
        int forlen = len - codeStr.length();
        for (int i = 0; i < forlen; i++) {
            codeStr.insert(0, "0");
        }
        return codeStr.toString();
    }

    public String makeMaxCode8(int code) {
        return makeMaxCode(code, 8);
    }

    public static void main(String[] args) {
        BaseServiceImpl baseService = new BaseServiceImpl();
        // 2010191101 already has ten digits, more than eight, so this prints it unchanged.
        System.out.println(baseService.makeMaxCode8(2010191101));
    }

    public String makeMaxCode6(int code) {
        return makeMaxCode(code, 6);
    }

    /**
     * Asks the numbering API for a batch of num bill numbers and returns the router reply as text,
     * or null when the reply is null.
     */
    public String getBatchNo(String notype, String tableName, String columnName, int num, String tenantCode) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", notype);
        map.put("tableName", tableName);
        map.put("columnName", columnName);
        map.put("num", num);
        map.put("tenantCode", tenantCode);//多租户编码
        Object object = internalRouter.inInvoke("nm.no.createBatchMaxBillNumber", "1.0", "0", map);
        if (object != null)
            return object.toString();
        return null;
    }

    public String getNo(String notype, String tableName, String columnName, String tenantCode) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", notype);
        map.put("tableName", tableName);
        map.put("columnName", columnName);
        map.put("tenantCode", tenantCode);//多租户编码
        // Same request as getBatchNo without num, for a single number.
        Object object = internalRouter.inInvoke("nm.no.createMaxBillNumber", "1.0", "0", map);
        if (object != null)
            return object.toString();
        return null;
    }

    public String getSysParam(String flagSettingCode, String tenantCode, String typeKey) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("flagSettingCode", flagSettingCode);
        map.put("tenantCode", tenantCode);//多租户编码
        // The reply is JSON; only its flagSettingInfo entry is returned, and it is cast to String,
        // so any other type there throws ClassCastException.
        Object object = internalRouter.inInvoke("dd.falgSetting.getFalgSettingByCode", "1.0", "0", map);
        if (object != null) {
            Map<String, Object> remap = JsonUtil.buildNormalBinder().getJsonToMap(object.toString(), String.class, Object.class);
            if (remap != null)
                return (String) remap.get("flagSettingInfo");
        }
        return null;
    }

    /**
     * The router reply must be a String or null; any other type makes the cast throw
     * ClassCastException.
     */
    public String internalInvoke(String apiCode, Map<String, Object> paramMap) {
        Object object = getInternalRouter().inInvoke(apiCode, "1.0", "0", paramMap);
        if (object == null)
            return null;
        return (String) object;
    }

    public String internalInvokeCallBack(String apiCode, Map<String, Object> paramMap, String routerdire) {
        // Same as internalInvoke except the caller picks the routing direction instead of "0".
        Object object = getInternalRouter().inInvoke(apiCode, "1.0", routerdire, paramMap);
        if (object == null)
            return null;
        return (String) object;
    }

    /**
     * Returns at once; the call runs later on the shared pool, its reply is discarded and any
     * exception it throws stays on the pool thread. The map is not copied here, so changes the
     * caller makes after returning may be seen by the call.
     */
    public void inAsyncInvoke(final String apiCode, final Map<String, Object> paramMap) throws SupperApiException {
        if (pool != null)
            pool.execute(new Runnable() {

                public void run() {
                    internalInvoke(apiCode, paramMap);
                }
            });
    }

    public Object readObj(String apiCode, Map<String, Object> paramMap, String type, Object... resultClasses) {
        // The call is made even when type is "", which then returns "" whatever came back. An
        // unrecognised type gives null. resultClasses holds one class for "object" and "list", and key
        // and value classes for "map".
        String json = internalInvoke(apiCode, paramMap);
        if (type.equals(""))
            return "";
        if (json == null)
            return null;
        // Types other than "object", "map" and "list" leave obj null.
        Object obj = null;
        if (type.equals("object")) {
            obj = JsonUtil.buildNormalBinder().getJsonToObject(json, (Class<?>) resultClasses[0]);
        } else if (type.equals("map")) {
            obj = JsonUtil.buildNormalBinder().getJsonToMap(json, (Class<?>) resultClasses[0], (Class<?>) resultClasses[1]);
        } else if (type.equals("list")) {
            obj = JsonUtil.buildNormalBinder().getJsonToList(json, (Class<?>) resultClasses[0]);
        }
        return obj;
    }

    public QueryResult sendReSupObject(String apiCode, Map<String, Object> paramMap, Class cls) {
        // A blank or null reply gives null rather than an empty QueryResult.
        String json = internalInvoke(apiCode, paramMap);
        if (StringUtils.isNotBlank(json)) {
            QueryResult queryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, QueryResult.class);
            // The list is written back to JSON and parsed again with cls so its elements become
            // instances of cls.
            List list = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(queryResult.getList()), cls);
            queryResult.setList(list);
            return queryResult;
        }
        return null;


    }

    /**
     * A blank or null reply gives null; otherwise the whole reply is parsed as responseType.
     */
    public <T> T getForObject(String apiCode, Class<T> responseType, Map<String, Object> params) {
        String json = internalInvoke(apiCode, params);
        if (StringUtils.isBlank(json)) {
            return null;
        }
        return JsonUtil.buildNormalBinder().getJsonToObject(json, responseType);
    }

    /**
     * Same parsing as sendReSupObject, but typed by the generic parameter T.
     */
    public <T> QueryResult<T> getQueryResutl(String apiCode, Map<String, Object> paramMap, Class<T> cls) {
        String json = internalInvoke(apiCode, paramMap);
        if (StringUtils.isNotBlank(json)) {
            QueryResult queryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, QueryResult.class);
            List list = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(queryResult.getList()), cls);
            queryResult.setList(list);
            return queryResult;
        }
        return null;
    }


    @SuppressWarnings("unchecked")
    protected void convertTimeInModel(Object model) {
        // Only fields carrying @DateTimeFormat with a non-null, non-empty value are changed.
        Field[] fields = BeanUtils.getObjAllOpProperty(model);
        for (Field field : fields
                ) {
            DateTimeFormat annotation = field.getAnnotation(DateTimeFormat.class);
            if (null != annotation) {
                String dateTimeFormat = annotation.pattern();
                Object value = BeanUtils.getObjValue(model, field.getName(), null);
                if (null != value) {
                    String valStr = String.valueOf(value);
                    if (!StringUtils.isEmpty(valStr)) {
                        // The value's string form goes through DateUtil with the fixed pattern
                        // "yyyy-MM-dd HH:mm:ss" and the annotation pattern, and the result is
                        // written back into the same field.
                        value = DateUtil.getDateString(DateUtil.getDateToString(valStr, "yyyy-MM-dd HH:mm:ss"), dateTimeFormat);
                        BeanUtils.setObjValue(model, field.getName(), value);
                    }

                }

            }
        }
    }

    /***
     * @param map 参数区
     * @return PageTools
     * @Description:获取分页对象
     */
    public PageTools getPage(Map<String, Object> map) {
        // A null or empty map returns PageTools defaults untouched, so pageSize is not forced to
        // 10 there.
        if (null == map || map.isEmpty()) return new PageTools();
        PageTools pageTools = new PageTools();
        // "page", "rows" and "startRow" must hold Integer values; a Long or String there throws
        // ClassCastException.
        Integer pageNo = (Integer) map.get("page");
        if (null != pageNo) {
            pageTools.setPageNo(pageNo);
        }
        Integer pageSize = (Integer) map.get("rows");
        // A missing or zero row count falls back to 10, so {"page": 2} gives page 2 with 10 rows.
        if (null == pageSize || 0 == pageSize) {
            pageSize = 10;
        }
        pageTools.setPageSize(pageSize);
        Integer startRow = (Integer) map.get("startRow");
        if (null != startRow) {
            pageTools.setStartRow(startRow);
        }
        return pageTools;
    }

    /**
     * Wraps an already fetched list with paging built from the same request map plus the total
     * record count.
     */
    public <T> QueryResult<T> getPageInfo(List<T> list, Map<String, Object> map, int recordCount) {
        QueryResult<T> queryResult = new QueryResult<T>();
        PageTools pageTools = getPage(map);
        pageTools.setRecordCount(recordCount);
        queryResult.setPageTools(pageTools);
        queryResult.setList(list);
        return queryResult;
    }


    /**
     * Per-instance lock, so only calls on the same instance are serialized.
     */
    private Object UUIDLock = new Object();

    /**
     * 创建UUID的String
     *
     * @return String的UUID，无中划线
     */
    protected String createUUIDString() {
        synchronized (UUIDLock) {
            // Removing the four hyphens leaves 32 hexadecimal characters.
            return UUID.randomUUID().toString().replace("-", "");
        }
    }
}
