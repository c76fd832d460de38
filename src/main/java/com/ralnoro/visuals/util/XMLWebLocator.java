/*
 * Resolves resource specs to URLs under one fixed base prefix.
 */
package com.ralnoro.visuals.util;

import java.io.IOException;
import java.net.URL;

public class XMLWebLocator implements XMLResourceLocator {

    String baseName = null;

    public XMLWebLocator(String base) {
        baseName = base;
    }
    
    public URL getResource(String spec) throws IOException {
        // Plain concatenation: base "docs" plus "a.xml" gives "docsa.xml", so either part must
        // supply the separator.
        return XMLUtility.urlFromSpec(baseName + spec);
    }
}
