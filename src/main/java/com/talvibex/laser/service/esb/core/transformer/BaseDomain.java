/*
 * Base for domain objects whose toString lists their fields by reflection in commons-lang's
 * default style.
 */
package com.talvibex.laser.service.esb.core.transformer;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BaseDomain {

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.DEFAULT_STYLE);
    }
}
