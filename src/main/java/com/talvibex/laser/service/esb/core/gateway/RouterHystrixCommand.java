/*
 * Runs one send of an inbound message through a Hystrix command, which adds grouping, a circuit
 * breaker and a bounded thread pool. The constructor builds the group key from the router service
 * name and the command key from the router method name plus the operation-parameter count. It
 * reads the breaker and pool settings through getHystrixBean. run forwards the message to the
 * channel, and the fallback returns the invoke's preset return parameter.
 */
package com.talvibex.laser.service.esb.core.gateway;

import com.netflix.hystrix.HystrixCommand;
import com.netflix.hystrix.HystrixCommandGroupKey;
import com.netflix.hystrix.HystrixCommandKey;
import com.netflix.hystrix.HystrixCommandProperties;
import com.netflix.hystrix.HystrixThreadPoolProperties;
import com.talvibex.laser.service.suppercore.core.InMessage;
import com.talvibex.laser.service.suppercore.core.MessageChannel;
import com.talvibex.laser.service.tool.util.JsonUtil;

public class RouterHystrixCommand extends HystrixCommand<Object> {

    private MessageChannel messageChannel;

    private InMessage inMessage;

    public RouterHystrixCommand(MessageChannel messageChannel, InMessage inMessage) {
        // Command key example: method "query" with three op params gives "query_3", and a null or
        // empty param map gives "query_0", so the same method called with different parameter
        // counts gets a separate breaker. Interrupt-on-timeout is off, so a timed-out send keeps
        // running on its pool thread.
        super(HystrixCommand.Setter.withGroupKey(HystrixCommandGroupKey.Factory.asKey(inMessage.getInvoke().getRouterServiceName())) // 组名
                .andCommandKey(HystrixCommandKey.Factory.asKey(String.format("%s_%d", inMessage.getInvoke().getRouterMethodName(),
                        (inMessage.getOpParam() != null && !inMessage.getOpParam().isEmpty()) ? inMessage
                                .getOpParam().size() : 0))) // 命令key
                .andCommandPropertiesDefaults(
                        HystrixCommandProperties
                                .Setter()
                                .withCircuitBreakerRequestVolumeThreshold(getHystrixBean(inMessage.getInvoke().getApiProperty().getAppapiFusconfig()).getThreshold())
                                .withCircuitBreakerSleepWindowInMilliseconds(getHystrixBean(inMessage.getInvoke().getApiProperty().getAppapiFusconfig()).getSleep())
                                .withCircuitBreakerErrorThresholdPercentage(getHystrixBean(inMessage.getInvoke().getApiProperty().getAppapiFusconfig()).getError())
                                .withExecutionIsolationThreadInterruptOnTimeout(false))
                .andThreadPoolPropertiesDefaults(
                        HystrixThreadPoolProperties.Setter().withCoreSize(
                                getHystrixBean(inMessage.getInvoke().getApiProperty().getAppapiFusconfig()).getCoreSize())));// 配置线程池大小
                                                                                                                                  // 即同时执行的线程数量
        this.messageChannel = messageChannel;
        this.inMessage = inMessage;
    }

    /**
     * A null config gives the built-in defaults: 30 pool threads, 50 percent error threshold,
     * 30000 ms sleep window and a 20-request volume threshold. Otherwise the bean parsed from the
     * JSON replaces the default object entirely.
     */
    private static HystrixBean getHystrixBean(String appapiFusconfig) {
        HystrixBean hystrixBean = new HystrixBean();
        if(null==appapiFusconfig){
            hystrixBean.setCoreSize(30);
            hystrixBean.setError(50);
            hystrixBean.setSleep(30000);
            hystrixBean.setThreshold(20);
        }else{
            hystrixBean=JsonUtil.buildNonDefaultBinder().getJsonToObject(appapiFusconfig, HystrixBean.class);
        }

        return hystrixBean;
    }

    @Override
    protected Object run() throws Exception {
        // Runs on the Hystrix pool; an exception, timeout or open circuit makes Hystrix call
        // getFallback instead.
        return messageChannel.send(inMessage);
    }

    @Override
    protected Object getFallback() {
        return inMessage.getInvoke().getRetParam();
    }
}
