/*
 * Holds the shared constants of the ESB core: application names, a system code that prefixes the
 * gateway keys, string codes for rule phases, control types and call types, integer strict and
 * weak modes, and an enum pairing exception-matching regexes with numeric string codes. Everything
 * is static and final except the enum's fields, which have public setters.
 */
package com.talvibex.laser.service.esb.core;

/**
 * esb管理平台常量
 */
public class CoreConstants {

    /**
     * 应用Code
     */
    public static final String TESTAPPNAME = "laser";

    public static final String TESTHTMLAPPNAME = "testmanager";
    /**
     * 系统标识
     */
    public static final String SYS_CODE = "ecore.ESB.CORE";

    /**
     * 网关相关标识
     */
    public static final String CORE_GATEWAY_CHECK = SYS_CODE + ".getway.check";
    /**
     * Each gateway key is SYS_CODE plus a fixed suffix, e.g. CORE_GATEWAY_APP is
     * "ecore.ESB.CORE.getway.app"; the suffix text is part of the key value, so editing it yields
     * a different key.
     */
    public static final String CORE_GATEWAY_APP = SYS_CODE + ".getway.app";
    public static final String CORE_GATEWAY_APPKEY = SYS_CODE + ".getway.appkey";
    public static final String CORE_GATEWAY_CHECKAPI = SYS_CODE + ".getway.checkApi";
    public static final String CORE_GATEWAY_API = SYS_CODE + ".getway.api";
    public static final String CORE_GATEWAY_STATUS = SYS_CODE + ".getway.status";

    /**
     * 规则类型
     */
    public static final String PHASE_PRE_0 = "0";

    /**
     * Phase codes are strings, matching the String type of RouteRule.phase.
     */
    public static final String PHASE_PRE_1 = "1";

    public static final String PHASE_ON_DISPATCH = "2";

    public static final String PHASE_POST_0 = "3";

    public static final String PHASE_RETURN_0 = "4";

    /**
     * 规则执行完毕
     */
    public static final String FINISH_RULE = "1";

    /**
     * 严格模式
     */
    public static final int STRICT = 1;

    /**
     * 弱模式
     */
    public static final int WEAK = 0;

    /**
     * 准入模式
     */
    public static final String CTRL_TYPE_ACCEPT = "1";

    /**
     * 拒绝模式
     */
    public static final String CTRL_TYPE_REJECT = "0";

    /**
     * 同步接口
     */
    public static final String CALL_TYPE_SYNC = "0";

    /**
     * 异步接口
     */
    public static final String CALL_TYPE_ASYNC = "1";

    /**
     * 异常捕捉regex
     */
    public enum ExceptionRegEnum {
        /**
         * 更新regex
         */
        UPDATE("^[a-z]+\\.[A-Z]+\\.([A-Za-z]+ServiceImpl)\\.(update|execute){1}\\w+(Model|.ex){1}", "1001"),
        /**
         * 插入regex
         */
        INSERT("^[a-z]+\\.[A-Z]+\\.([A-Za-z]+ServiceImpl)\\.(insert|save|batch){1}\\w+(Model|.ex){1}", "1002"),
        /**
         * 删除regex
         */
        DELETE("^[a-z]+\\.[A-Z]+\\.([A-Za-z]+ServiceImpl)\\.(delete|remove){1}\\w+(Model|.ex){1}", "1003"),
        /**
         * 查询regex
         */
        QUERY("^[a-z]+\\.[A-Z]+\\.([A-Za-z]+ServiceImpl)\\.(select|get|query|list|find){1}\\w+(Model|.ex){1}", "1004"),
        /**
         * 校验regex
         */
        CHECK("^[a-z]+\\.[A-Z]+\\.([A-Za-z]+ServiceImpl)\\.\\w+\\.(check){1}\\w+", "1005");

        /**
         * Each constant pairs a regex with a code, e.g. UPDATE with "1001";
         * "com.ESB.UserServiceImpl.updateUserModel" matches UPDATE, while CHECK needs an extra
         * segment between the ServiceImpl class and a check-prefixed name, as in
         * "com.ESB.UserServiceImpl.save.checkName".
         */
        private String regex;
        private String code;

        /**
         * Leaves regex and code null; none of the five constants uses it.
         */
        ExceptionRegEnum() {

        }

        ExceptionRegEnum(String regex, String code) {
            setRegex(regex);
            setCode(code);
        }

        public String getRegex() {
            return regex;
        }

        /**
         * Enum constants are single shared instances, so a setter call changes the value for every
         * user of that constant in the JVM.
         */
        public void setRegex(String regex) {
            this.regex = regex;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

    }

}
