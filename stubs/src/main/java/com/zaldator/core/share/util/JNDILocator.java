/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.core.share.util;

import com.zaldator.host.Host;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class JNDILocator {
    private static final JNDILocator INSTANCE = new JNDILocator();

    public static JNDILocator getInstance() {
        return INSTANCE;
    }

    /** The bean the host bound under the name. */
    public Object lookupEJB(String jndiName, Class<?> view) throws NamingException {
        Object bean = Host.lookup(jndiName);
        if (!view.isInstance(bean)) {
            throw new NameNotFoundException(jndiName);
        }
        return bean;
    }
}
