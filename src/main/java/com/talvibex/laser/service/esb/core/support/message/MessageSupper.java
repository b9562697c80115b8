/*
 * Message base class that adds nothing to ObjectSupport beyond implementing MessageIntSupper.
 */
package com.talvibex.laser.service.esb.core.support.message;

import com.talvibex.laser.service.esb.core.support.ObjectSupport;

public class MessageSupper extends ObjectSupport implements MessageIntSupper {

    private static final long serialVersionUID = 9067173077527178877L;




}
