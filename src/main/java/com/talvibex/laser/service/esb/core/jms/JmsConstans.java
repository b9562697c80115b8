/*
 * Holds the two message type names, queue and topic, as public static strings.
 */
package com.talvibex.laser.service.esb.core.jms;

public class JmsConstans {
    public static String messageType_queue="queue";
    
    public static String messageType_topic="topic";
}
